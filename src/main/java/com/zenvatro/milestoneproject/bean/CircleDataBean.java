/*
 * One circle post with its author, its picture list and its replies. The post and MemberBean are
 * read-only, while ReplyListBean and its two member types have setters, so code can build or
 * change replies. Each reply holds a member and a reply_member, whose two classes have the same
 * fields but are separate types.
 */
package com.zenvatro.milestoneproject.bean;

import java.util.List;

public class CircleDataBean {
    private int id;
    private String title;
    private String content;
    private String create_time;
    private int is_audit;
    private List<String> pics;
    /**
     * getReply_list returns this same List object, so adding a reply to it changes this post.
     */
    private List<ReplyListBean> reply_list;
    private MemberBean member;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_audit() {
        return is_audit;
    }

    public List<String> getPics() {
        return pics;
    }

    public List<ReplyListBean> getReply_list() {
        return reply_list;
    }

    public MemberBean getMember() {
        return member;
    }

    /**
     * MemberBean has only nickname and avstar, with no id, unlike the two member types on a reply.
     */
    public static class MemberBean {
        private String nickname;
        private String avstar;

        public String getNickname() {
            return nickname;
        }

        public String getAvstar() {
            return avstar;
        }
    }

    public static class ReplyListBean {
        private String content;
        private int reply_id;
        /**
         * member and reply_member use the reply's own nested classes, not the post-level
         * MemberBean.
         */
        private MemberBeanX member;
        private RePlyMemberBean reply_member;

        public String getContent() {
            return content;
        }

        /**
         * ReplyListBean is the only part of this bean with setters, so a reply can be changed
         * after it is created.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public int getReply_id() {
            return reply_id;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public MemberBeanX getMember() {
            return member;
        }

        public void setMember(MemberBeanX member) {
            this.member = member;
        }

        public RePlyMemberBean getReply_member() {
            return reply_member;
        }

        public void setReply_member(RePlyMemberBean reply_member) {
            this.reply_member = reply_member;
        }

        /**
         * MemberBeanX and RePlyMemberBean have the same fields and accessors but are unrelated
         * types, so a value of one can't be assigned to the other without copying id, username and
         * nickname across.
         */
        public static class MemberBeanX {
            private int id;
            private String username;
            private String nickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class RePlyMemberBean {
            private int id;
            private String username;
            private String nickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
