package com.ixvera.DandelionCounselor.ui.sns.bean;

/**
 * A course category; check marks it as chosen in the category popup.
 */
public class SnsClassBean {
    private int id;
    private String category_name;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
