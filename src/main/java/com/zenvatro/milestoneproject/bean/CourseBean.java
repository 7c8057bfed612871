package com.zenvatro.milestoneproject.bean;

import java.util.List;

/**
 * One day of a schedule: day, week_day, an int is_today and that day's course_table entries. Each
 * entry has start and end values as longs, a title and course_info, which nests the course id and
 * title and its mentor's name and picture.
 */
public class CourseBean {
    private int is_today;
    private String day;
    private String week_day;
    private List<CourseTableBean> course_table;

    public int getIs_today() {
        return is_today;
    }

    public String getDay() {
        return day;
    }

    public String getWeek_day() {
        return week_day;
    }

    public List<CourseTableBean> getCourse_table() {
        return course_table;
    }

    public static class CourseTableBean {
        /**
         * These are longs rather than ints, so values above Integer.MAX_VALUE (2147483647) fit
         * without overflow.
         */
        private long course_day_start;
        private long course_day_end;
        private String title;
        private CourseInfoBeanX course_info;

        public long getCourse_day_start() {
            return course_day_start;
        }

        public long getCourse_day_end() {
            return course_day_end;
        }

        public String getTitle() {
            return title;
        }

        public CourseInfoBeanX getCourse_info() {
            return course_info;
        }

        /**
         * CourseInfoBeanX and MentorBeanX are separate classes from the top-level CourseInfoBean
         * and MentorBean, whose fields differ.
         */
        public static class CourseInfoBeanX {
            private int id;
            private String title;
            private MentorBeanX mentor;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public MentorBeanX getMentor() {
                return mentor;
            }
        }

        /**
         * MentorBeanX is declared next to CourseInfoBeanX inside CourseTableBean, but in this
         * class it is reached only through getCourse_info().getMentor().
         */
        public static class MentorBeanX {
            private String mentor_name;
            private String mentor_pic;

            public String getMentor_name() {
                return mentor_name;
            }

            public String getMentor_pic() {
                return mentor_pic;
            }
        }
    }
}
