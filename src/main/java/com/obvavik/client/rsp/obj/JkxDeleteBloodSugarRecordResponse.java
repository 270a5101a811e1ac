/*
 * Holds the RESULT string of a reply to deleting a blood sugar record.
 */
package com.obvavik.client.rsp.obj;

/**
 * 此类为血糖记录删除返回结果
 */
public class JkxDeleteBloodSugarRecordResponse extends JkxResponseBase {
    /**
     * With no access modifier, RESULT can be read and written directly by classes in this package,
     * bypassing the setter.
     */
    String RESULT;

    /**
     * 0:删除记录不存在；1：删除成功
     *
     * @return RESULT
     */
    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }
}
