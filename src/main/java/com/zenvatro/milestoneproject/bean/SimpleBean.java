/*
 * Describes a Serializable reply with a date, a code and a message.
 */
package com.zenvatro.milestoneproject.bean;

import java.io.Serializable;

public class SimpleBean implements Serializable {

    private String date;
    private int code;
    private String msg;

    /**
     * Copies only code and msg into a fresh BaseBean, so date is dropped in the conversion.
     */
    public BaseBean toBase(){
        BaseBean baseBean=new  BaseBean();
        baseBean.code=code;
        baseBean.msg=msg;
        return baseBean;
    }
}
