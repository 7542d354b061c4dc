/*
 * Forwards user-info requests to one ResponseUser created from the given context, so callers get
 * the employee response or an error through the listener they pass in.
 */
package ir.mimelin.karaproject.serviceCaller;

import android.content.Context;

import ir.mimelin.karaproject.interfacePackage.ResultListener;
import ir.mimelin.karaproject.model.DtoEmployee;

import retrofit2.Response;

public class ApiInterfaceService
{
    private final ResponseUser responseUser;

    public ApiInterfaceService(Context context)
    {
        responseUser = new ResponseUser(context);
    }

    public void getUserInfo(String employeeNumber, int workListOfLogin, ResultListener<Response<DtoEmployee>> resultListener)
    {
        responseUser.getUserInfo(employeeNumber,workListOfLogin,resultListener);
    }
}
