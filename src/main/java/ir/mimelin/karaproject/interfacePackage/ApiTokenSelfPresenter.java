/*
 * Presenter contract for a self token request keyed by branch code; the raw Retrofit
 * Response<String> goes to handleResponseTokenSelf and a Throwable to handleErrorTokenSelf.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import retrofit2.Response;

public interface ApiTokenSelfPresenter {
    void getTokenSelf(ApiInterface apiInterface, String client_id, String client_secret, String grant_type, int branchCode);
    void handleResponseTokenSelf(Response<String> tokenSelf);
    void handleErrorTokenSelf(Throwable error);
    void onDestroy();
}
