/*
 * View contract that receives the raw Retrofit string response or an error message, and exposes
 * its activity.
 */
package ir.mimelin.karaproject.interfacePackage;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Response;

public interface ApiTokenSelfView {
    void setTokenSelfManagement(Response<String> tokenSelf);
    void setErrorSelfShow(String message);
    AppCompatActivity getActivity();
}
