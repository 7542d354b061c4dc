/*
 * Same shape as ApiTokenCloudPresenter, except that getToken takes no app id; results go to
 * handleResponseToken, failures to handleErrorToken, and onDestroy marks teardown.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

public interface ApiTokenPresenter {

    void getDateToday();
    void getInfoPhone();
    void getAppId();
    void getToken(boolean forcePassChange, ApiInterface apiInterface, String client_id, String client_secret, String grant_type, String scope);
    void handleResponseToken(ModelToken sections);
    void handleErrorToken(Throwable error);
    void onDestroy();
}
