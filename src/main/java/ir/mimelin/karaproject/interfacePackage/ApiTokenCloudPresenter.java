/*
 * Presenter contract for a cloud token request: getTokenCloud takes an app id, client credentials,
 * grant type and scope, and its outcome goes to handleResponseToken or handleErrorToken.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

public interface ApiTokenCloudPresenter {
    void getDateToday();
    void getInfoPhone();
    void getAppId();
    void getTokenCloud(String appId, boolean forcePassChange, ApiInterface apiInterface, String client_id, String client_secret, String grant_type, String scope);
    void handleResponseToken(ModelToken sections);
    void handleErrorToken(Throwable error);
    void onDestroy();
}
