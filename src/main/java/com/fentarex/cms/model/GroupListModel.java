package com.fentarex.cms.model;

/**
 * An id and name pair set at construction, built locally (never read from JSON).
 */
public class GroupListModel {

    String groupId;
    String groupName;

    public GroupListModel(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
