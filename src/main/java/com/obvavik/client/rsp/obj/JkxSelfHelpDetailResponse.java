/*
 * Collects the parts of one self-help record on top of the JkxResponseBase fields. It holds six
 * references: BP, BO, comprehensive, composition, member and ECG. Each part is set and read on its
 * own and may be null.
 */
package com.obvavik.client.rsp.obj;

public class JkxSelfHelpDetailResponse extends JkxResponseBase {

    private JkxSelfHelpBPResponse BP;
    private JkxSelfHelpBOResponse BO;
    private JkxSelfHelpCOMPREHENSIVEResponse COMPREHENSIVE;
    private JkxSelfHelpCOMPOSITIONResponse COMPOSITION;
    private JkxSelfHelpMemberResponse MEMBER;
    /**
     * JkxSelfHelpECGResponse declares no fields, so this reference can only show whether the part
     * is present or null.
     */
    private JkxSelfHelpECGResponse ECG;

    public JkxSelfHelpECGResponse getECG() {
        return ECG;
    }

    public void setECG(JkxSelfHelpECGResponse ECG) {
        this.ECG = ECG;
    }

    public JkxSelfHelpBPResponse getBP() {
        return BP;
    }

    public void setBP(JkxSelfHelpBPResponse BP) {
        this.BP = BP;
    }

    public JkxSelfHelpBOResponse getBO() {
        return BO;
    }

    public void setBO(JkxSelfHelpBOResponse BO) {
        this.BO = BO;
    }

    public JkxSelfHelpCOMPREHENSIVEResponse getCOMPREHENSIVE() {
        return COMPREHENSIVE;
    }

    public void setCOMPREHENSIVE(JkxSelfHelpCOMPREHENSIVEResponse COMPREHENSIVE) {
        this.COMPREHENSIVE = COMPREHENSIVE;
    }

    public JkxSelfHelpCOMPOSITIONResponse getCOMPOSITION() {
        return COMPOSITION;
    }

    public void setCOMPOSITION(JkxSelfHelpCOMPOSITIONResponse COMPOSITION) {
        this.COMPOSITION = COMPOSITION;
    }

    public JkxSelfHelpMemberResponse getMEMBER() {
        return MEMBER;
    }

    public void setMEMBER(JkxSelfHelpMemberResponse MEMBER) {
        this.MEMBER = MEMBER;
    }
}
