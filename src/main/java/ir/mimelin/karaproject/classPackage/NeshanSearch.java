package ir.mimelin.karaproject.classPackage;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.interfacePackage.ResultListener;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import org.neshan.servicessdk.search.model.NeshanSearchResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NeshanSearch {
    private Context context;

    public NeshanSearch(Context context) {
        this.context = context;
    }

    public void search(String address, double latitude, double longitude, ResultListener listener) {
        // Retrofit answers on the main thread by itself only where it detects Android (a Dalvik VM); the listener
        // shows toasts and fills a list, so the main thread is named here for the JVM under Robolectric as well.
        ApiInterface api = ApiClient.getRetrofit(context,15,15,true).newBuilder()
                .callbackExecutor(ContextCompat.getMainExecutor(context)).build().create(ApiInterface.class);
        Call<NeshanSearchResult> call=api.getNeshanSearch(new ConfigManagement(context).getNeshanSearchUrl(), address, latitude, longitude);
        call.enqueue(new Callback<NeshanSearchResult>() {
            @Override
            public void onResponse(Call<NeshanSearchResult> call, Response<NeshanSearchResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onResult(response.body().getItems());
                } else {
                    listener.onError("Search failed or empty result");
                }
            }

            @Override
            public void onFailure(Call<NeshanSearchResult> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
