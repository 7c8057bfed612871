/*
 * Holds the server endpoint addresses as public static string constants that request code posts
 * to. Each endpoint is baseUrl, which ends in a slash, followed by an "api/v1/..." path.
 * IamgebaseUrl is the same host without the trailing slash, for callers that add their own leading
 * slash.
 */
package com.zenvatro.milestoneproject.base;

public class ApiConstant {
    public static final String baseUrl = "https://backend.example/";        //域名
    /**
     * No trailing slash here, because ProfessionalTrendsFragment appends "/?id=" and an article
     * id: id 15 gives this prefix followed by "/?id=15".
     */
    public static final String IamgebaseUrl = "https://backend.example";        //域名
    /**
     * These are compile-time constants built from literals, so Java inlines them into the classes
     * that use them. Changing baseUrl means recompiling every caller, not just this class.
     */
    public static final String Login = baseUrl + "api/v1/login";
    public static final String Join = baseUrl + "api/v1/join";
    public static final String Sms = baseUrl + "api/v1/sms";
    public static final String IndexBanner = baseUrl + "api/v1/home_slides";
    public static final String IndexData = baseUrl + "api/v1/indexList";
    public static final String BrandData = baseUrl + "api/v1/brandList";
    public static final String PhotoData = baseUrl + "api/v1/brand_pics";
    public static final String VideoData = baseUrl + "api/v1/brand_videos";
    public static final String MentorData = baseUrl + "api/v1/mentor_course";
    public static final String courseData = baseUrl + "api/v1/courses";//全部课程表
    public static final String MyArticle = baseUrl + "api/v1/my_article";//我的文章
    public static final String NearStore = baseUrl + "api/v1/near_store";
    public static final String RecordMark = baseUrl + "api/v1/record";
    public static final String GetRecord = baseUrl + "api/v1/get_record";
    public static final String getCourseTable = baseUrl + "api/v1/get_course_info";//我的课程表
    public static final String getAllClass = baseUrl + "api/v1/courses_infos";//我的全部课程
    public static final String getCourseInfo = baseUrl + "api/v1/single_course_info";//课程详情
    public static final String AddCircle = baseUrl + "api/v1/send_article";
    public static final String AddPic = baseUrl + "api/v1/pic_article";
    public static final String DeletePic = baseUrl + "api/v1/del_pic_article";
    public static final String IsBinding = baseUrl + "api/v1/is_bind";
    public static final String BindingCar = baseUrl + "api/v1/bind_card";
    public static final String ChangePwd = baseUrl + "api/v1/update_pwd";
    public static final String SendEmailCode = baseUrl + "api/v1/send_email_code";
    public static final String BindingEmail = baseUrl + "api/v1/bind_email";
    public static final String ChangeSchool = baseUrl + "api/v1/member_transfer";
    public static final String GetChangeRecord = baseUrl + "api/v1/sel_transfer";
    public static final String ReplyData = baseUrl + "api/v1/reply_article";
    public static final String Addlike = baseUrl + "api/v1/zan";
    /**
     * ProfessionalTrendsFragment posts here with a column_id parameter taken from the host
     * activity's ColumnBean list.
     */
    public static final String getNewArticles = baseUrl + "api/v1/new_articles";
    public static final String getCircleData = baseUrl + "api/v1/communtiy_article";
    public static final String GetCommunit = baseUrl + "api/v1/communities";
    public static final String UpdateMember = baseUrl + "api/v1/update_member";
    public static final String MakeCourse = baseUrl + "api/v1/make";
    /**
     * BrandTrendsActivity posts here with no parameters, and each ColumnBean in the reply becomes
     * one tab.
     */
    public static final String getColumnData = baseUrl + "api/v1/column";
    public static final String getJoinInfo = baseUrl + "api/v1/join_info";
}
