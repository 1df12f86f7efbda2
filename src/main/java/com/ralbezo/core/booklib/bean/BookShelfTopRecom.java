package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * An action the server recommends: RecomOp names what CommandHelper.HandleOp does, OpPara carries
 * its parameters ("k=v&k2=v2" or a URL) and RecomText is the label shown for it.
 */
public class BookShelfTopRecom implements Serializable {
    private String RecomText = "";
    private String RecomOp = "";
    private String OpPara = "";

    public BookShelfTopRecom() {
    }

    public BookShelfTopRecom(String recomOp, String opPara) {
        RecomOp = recomOp;
        OpPara = opPara;
    }

    public String getRecomText() {
        return RecomText;
    }

    public void setRecomText(String recomText) {
        RecomText = recomText;
    }

    public String getRecomOp() {
        return RecomOp;
    }

    public void setRecomOp(String recomOp) {
        RecomOp = recomOp;
    }

    public String getOpPara() {
        return OpPara;
    }

    public void setOpPara(String opPara) {
        OpPara = opPara;
    }
}
