/*
 * Holds a heading text, a sub text and an optional drawable resource id, for example one row of a
 * list.
 */
package com.dorvanex.ima.utsonmobile.gettersetters;

public class ArrayClass {
    private String head;
    private String sub;
    private  int drawableId;

    public String getHead() {
        return head;
    }

    public void setHead(String headTxt) {
        this.head = headTxt;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String subTxt) {
        this.sub = subTxt;
    }

    /**
     * The two-argument form leaves drawableId at its default of 0.
     */
    public ArrayClass(String head, String sub) {
        this.head = head;
        this.sub = sub;
    }

    public ArrayClass(String head, String sub, int drawableId) {
        this.head = head;
        this.sub = sub;
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
