/*
 * Holds six write-only child fields over RequestBase, each null until set. Values are stored as
 * given, so birthday, gender and relationId carry whatever format or code the caller passes;
 * nothing here validates them.
 */
package com.obvavik.client.request.obj;

/**
 * Binds or edits a child record.
 */
public class BabyBindRequest extends RequestBase {
    private String babyId;
    private String childName;
    private String gender;
    private String birthday;
    private String immuneNo;
    private String relationId;

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setImmuneNo(String immuneNo) {
        this.immuneNo = immuneNo;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
