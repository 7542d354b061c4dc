/*
 * Holds the state for a location search screen: search results and error messages, exposed to
 * observers as read-only LiveData. It also holds an API service created at construction and a
 * CompositeDisposable that is cleared with the view model.
 */
package ir.mimelin.karaproject.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

public class ViewModelSearchLocation extends AndroidViewModel {
    private final MutableLiveData searchResult = new MutableLiveData();
    private final MutableLiveData errorMessage = new MutableLiveData();
    private final ApiInterface apiInterface;
    private final CompositeDisposable disposables = new CompositeDisposable();


    public LiveData getErrorMessage() {
        return errorMessage;
    }
    public LiveData getSearchResult() { return searchResult; }

    public ViewModelSearchLocation(Application application) {
        super(application);
        // Uses the application context, which outlives any activity, to create the ApiInterface
        // service from ApiClient's Retrofit instance.
        apiInterface = ApiClient.getRetrofit(application.getApplicationContext(), 15, 15, true).create(ApiInterface.class);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes every subscription added to disposables so none keeps running after the view
        // model is cleared.
        disposables.clear();
    }
}
