/*
 * Lists ProgressLibraryGlideModule by name in @Index; the class body is empty.
 */
package com.bumptech.glide.annotation.compiler;

@Index(modules = {
    "com.example.jacky.utils.picvisit.glide.sunfusheng.progress.ProgressLibraryGlideModule"
})
public class GlideIndexer_GlideModule_com_example_jacky_utils_picvisit_glide_sunfusheng_progress_ProgressLibraryGlideModule {
}
