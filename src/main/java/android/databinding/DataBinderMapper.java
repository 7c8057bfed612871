/*
 * Maps layout resource ids and layout tag strings to binding objects for this app's layouts.
 * getLayoutId turns a root view tag such as "layout/activity_login_0" into a layout id.
 * getDataBinder turns that id plus a view into a binding by calling the matching class's static
 * bind. An unmapped layout yields 0 or null rather than an exception, and convertBrIdToString
 * reads names from a fixed table indexed by id.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;
    public DataBinderMapper() {
    }

    /**
     * Only the eight listed layouts match; any other layoutId, including the 0 that getLayoutId
     * returns for an unknown tag, reaches the null return.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        switch(layoutId) {
                case com.zenvatro.milestoneproject.R.layout.activity_about:
                    return com.zenvatro.milestoneproject.ActivityAboutBinding.bind(view, bindingComponent);
                case com.zenvatro.milestoneproject.R.layout.activity_add_circle:
                    return com.zenvatro.milestoneproject.ActivityAddCircleBinding.bind(view, bindingComponent);
                case com.zenvatro.milestoneproject.R.layout.activity_articletab:
                    return com.zenvatro.milestoneproject.ArticleDetailBinding.bind(view, bindingComponent);
                case com.zenvatro.milestoneproject.R.layout.activity_articletab_backup:
                    return com.zenvatro.milestoneproject.databinding.ActivityArticletabBackupBinding.bind(view, bindingComponent);
                case com.zenvatro.milestoneproject.R.layout.activity_course_detail:
                    return com.zenvatro.milestoneproject.ActivityCourseDetail.bind(view, bindingComponent);
                case com.zenvatro.milestoneproject.R.layout.activity_login:
                    return com.zenvatro.milestoneproject.ActivityLoginBinding.bind(view, bindingComponent);
                case com.zenvatro.milestoneproject.R.layout.activity_member_detail:
                    return com.zenvatro.milestoneproject.ActivityMemberDetail.bind(view, bindingComponent);
                case com.zenvatro.milestoneproject.R.layout.line_view:
                    return com.zenvatro.milestoneproject.databinding.LineViewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * This form takes several root views and returns null for every id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
        int layoutId) {
        return null;
    }

    /**
     * Matching takes two steps: hashCode picks a case, then equals confirms the exact string, so a
     * different tag with the same hash breaks out and ends at 0. For example, "layout/line_view_1"
     * equals no listed tag and returns 0.
     */
    int getLayoutId(String tag) {
        // A view with no tag maps to 0, the same value as an unmatched tag.
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            case -1774265581: {
                if(tag.equals("layout/activity_about_0")) {
                    return com.zenvatro.milestoneproject.R.layout.activity_about;
                }
                break;
            }
            case -1048485669: {
                if(tag.equals("layout/activity_articletab_0")) {
                    return com.zenvatro.milestoneproject.R.layout.activity_articletab;
                }
                break;
            }
            case -302822308: {
                if(tag.equals("layout/line_view_0")) {
                    return com.zenvatro.milestoneproject.R.layout.line_view;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.zenvatro.milestoneproject.R.layout.activity_login;
                }
                break;
            }
            case 72219754: {
                if(tag.equals("layout/activity_add_circle_0")) {
                    return com.zenvatro.milestoneproject.R.layout.activity_add_circle;
                }
                break;
            }
            case 236302824: {
                if(tag.equals("layout/activity_articletab_backup_0")) {
                    return com.zenvatro.milestoneproject.R.layout.activity_articletab_backup;
                }
                break;
            }
            case 1273563515: {
                if(tag.equals("layout/activity_course_detail_0")) {
                    return com.zenvatro.milestoneproject.R.layout.activity_course_detail;
                }
                break;
            }
            case 1339538908: {
                if(tag.equals("layout/activity_member_detail_0")) {
                    return com.zenvatro.milestoneproject.R.layout.activity_member_detail;
                }
                break;
            }
        }
        return 0;
    }

    /**
     * Checking bounds first means a negative or too-large id gives null instead of an
     * ArrayIndexOutOfBoundsException; with one key, id 0 returns "_all" and id 1 returns null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Being nested, the table is built only when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[] {
            "_all"
        };
    }
}
