package ir.mimelin.karaproject.classPackage;

import android.content.Context;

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
        ApiInterface api = ApiClient.getRetrofit(context,15,15,true).create(ApiInterface.class);
        Call<NeshanSearchResult> call=api.getNeshanSearch("https://api.neshan.org/v1/search", address, latitude, longitude);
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
