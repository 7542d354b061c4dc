/*
 * Refresh callback carrying a success flag, a list position and a DtoServOpinion response.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoServOpinion;

public interface IRefreshSurvay {
    void onRefresh(boolean isSuccessful,int position,DtoServOpinion response);
}
