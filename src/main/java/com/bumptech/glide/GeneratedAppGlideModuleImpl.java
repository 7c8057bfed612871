/*
 * Forwards Glide's component registration to ProgressLibraryGlideModule and turns off manifest
 * module lookup, so that module's registrations are the only ones this class adds.
 */
package com.bumptech.glide;

import android.content.Context;

import com.example.jacky.utils.picvisit.glide.sunfusheng.progress.ProgressLibraryGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written in the shape Glide's annotation processor generates: Glide loads this class by name and
 * hands it every registration, which it passes on to the library module the committed GlideIndexer
 * names. The app has no AppGlideModule of its own, and the manifest holds no Glide modules.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Glide passes its own registry, so whatever the progress module registers there applies
        // to every later load.
        new ProgressLibraryGlideModule().registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
