/*
 * Fetches an employee record by employee number and reports it to a ResultListener, calling
 * onResult with the whole response on success and onError otherwise.
 */
package ir.mimelin.karaproject.serviceCaller;

import android.content.Context;

import ir.mimelin.karaproject.interfacePackage.ResultListener;
import ir.mimelin.karaproject.model.DtoEmployee;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseUser
{
    private Context context;

    public ResponseUser(Context context)
    {
        this.context = context;
    }

    public void getUserInfo(String employeeNumber, int workListOfLogin, final ResultListener resultListener)
    {
        // Passing overriding true rebuilds the shared Retrofit instance on every request, with
        // 15-second connect, read and write timeouts.
        ApiInterface apiInterface = ApiClient.getRetrofit(context,15, 15,true).create(ApiInterface.class);
        apiInterface.callDataByEmpNo(employeeNumber,workListOfLogin).enqueue(new Callback<DtoEmployee>()
        {
            @Override
            public void onResponse(Call<DtoEmployee> call, Response<DtoEmployee> response)
            {
                // An HTTP error status or an empty body is reported as onError with an empty
                // message, while a network failure passes the throwable's message, which may be
                // null.
                if (response.isSuccessful() && response.body() != null)
                {
                    resultListener.onResult(response);
                }
                else
                    resultListener.onError("");
            }

            @Override
            public void onFailure(Call<DtoEmployee> call, Throwable t)
            {
                resultListener.onError(t.getMessage());
            }
        });
    }
}
