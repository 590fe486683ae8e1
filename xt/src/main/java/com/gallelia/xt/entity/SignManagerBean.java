/*
 * Carries one task-and-order record. It holds ids, a title and a remark, the days left, buyer and
 * seller star counts, a deletion flag, task and order status numbers, the task user's name and
 * head picture path, a price as text and a salary as a float. The accessors only store and return
 * these values.
 */
package com.gallelia.xt.entity;

public class SignManagerBean {

    private String taskId;
    /**
     * orderEnum, taskEnum and taskLeftDay are ints, so each defaults to 0 when unset and cannot be
     * told apart from a real zero.
     */
    private int orderEnum;
    private String taskOrderId;
    private int taskLeftDay;
    private String buyerStarNum;
    private String sellerStarNum;
    private String taskTitle;
    private String taskUserId;
    private String taskRemark;
    /**
     * Its getter is named isTaskDelFlag, following the JavaBeans rule for boolean properties, so
     * the property name stays taskDelFlag; the flag defaults to false.
     */
    private boolean taskDelFlag;
    private int taskEnum;
    private String taskUserName;
    private String taskPrice;
    /**
     * Unlike taskPrice, which is text, salary is a float with 24 binary digits of precision;
     * 16777217 is stored as 16777216, and 0.1 is not held exactly.
     */
    private float salary;
    private String taskUserHeadPath;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getOrderEnum() {
        return orderEnum;
    }

    public void setOrderEnum(int orderEnum) {
        this.orderEnum = orderEnum;
    }


    public int getTaskLeftDay() {
        return taskLeftDay;
    }

    public void setTaskLeftDay(int taskLeftDay) {
        this.taskLeftDay = taskLeftDay;
    }

    public String getBuyerStarNum() {
        return buyerStarNum;
    }

    public void setBuyerStarNum(String buyerStarNum) {
        this.buyerStarNum = buyerStarNum;
    }

    public String getSellerStarNum() {
        return sellerStarNum;
    }

    public void setSellerStarNum(String sellerStarNum) {
        this.sellerStarNum = sellerStarNum;
    }


    public String getTaskUserId() {
        return taskUserId;
    }

    public void setTaskUserId(String taskUserId) {
        this.taskUserId = taskUserId;
    }


    public String getTaskRemark() {
        return taskRemark;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public String getTaskUserHeadPath() {
        return taskUserHeadPath;
    }

    public void setTaskUserHeadPath(String taskUserHeadPath) {
        this.taskUserHeadPath = taskUserHeadPath;
    }

    public String getTaskUserName() {
        return taskUserName;
    }

    public void setTaskUserName(String taskUserName) {
        this.taskUserName = taskUserName;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public boolean isTaskDelFlag() {
        return taskDelFlag;
    }

    public void setTaskDelFlag(boolean taskDelFlag) {
        this.taskDelFlag = taskDelFlag;
    }

    public int getTaskEnum() {
        return taskEnum;
    }

    public void setTaskEnum(int taskEnum) {
        this.taskEnum = taskEnum;
    }


    public String getTaskOrderId() {
        return taskOrderId;
    }

    public void setTaskOrderId(String taskOrderId) {
        this.taskOrderId = taskOrderId;
    }

    public String getTaskPrice() {
        return taskPrice;
    }

    public void setTaskPrice(String taskPrice) {
        this.taskPrice = taskPrice;
    }

    public float getSalary() {
        return salary;
    }

    public void setSalary(float salary) {
        this.salary = salary;
    }
}
