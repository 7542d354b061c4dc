package ir.mimelin.karaproject.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CountOfPresaleManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.database.UserStatusDbAccess;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoUserStatus;
import ir.mimelin.karaproject.model.MainModelError;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import retrofit2.Response;

/**
 * List adapter for pre-sale food rows that also lets the user reassign who collects an order. Call
 * setToken before any request method, since it creates the disposable container and loads the URL,
 * token and meal limits they depend on.
 */
public class PreSaleMultiFoodAdapter extends BaseAdapter implements Filterable {
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private Context context;
    private ConfigManagement configManagement;
    private CountOfPresaleManagement countOfPresaleManagement;
    private UserStatusDbAccess userStatusDbAccess;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private TokenManagementSelf tokenManagementSelf;
    private String urlSelf, username, token_self;
    private IRefresh iRefresh;
    private int maxMeal = 0, maxDesert = 0, optionsValue, empNo, restCode;
    private boolean deliveryPersonAccessRest = false;
    private Dialog dialogSelectDelivery;
    private String nameDeliveryPerson;

    public DisposableObserver<Response<Boolean>> observerCheckAccessRestaurant() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> booleanResponse) {

                if (booleanResponse.isSuccessful()) {
                    if (booleanResponse.body() != null && booleanResponse.body()) {
                        // Only an explicit true body grants access. A null or false body clears
                        // the flag, and an unsuccessful response leaves the previous value in
                        // place.
                        deliveryPersonAccessRest = true;
                    } else {
                        deliveryPersonAccessRest = false;
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    public DisposableObserver<Response<DtoUserStatus>> observerGetEmployee(final int empNoEmployee) {
        return new DisposableObserver<Response<DtoUserStatus>>() {
            @Override
            public void onNext(Response<DtoUserStatus> dtoUserStatusResponse) {
                if (dtoUserStatusResponse.isSuccessful()) {
                    if (dtoUserStatusResponse.body() != null) {
                        nameDeliveryPerson = dtoUserStatusResponse.body().getName() + " " + dtoUserStatusResponse.body().getFamily();
                    } else {
                        nameDeliveryPerson = "";
                    }
                } else {
                    MainModelError errorResponse = ErrorUtils.parseError(context, dtoUserStatusResponse);
                    nameDeliveryPerson = errorResponse.getErrorMessage();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

                // The access check runs only after a non-empty name was resolved. A non-success
                // response still counts, because the parsed error message fills the same field. An
                // error signal skips onComplete, so no check follows it.
                if (nameDeliveryPerson != null && !nameDeliveryPerson.equalsIgnoreCase("")) {
                    compositeDisposable.add(checkAccessRestaurant(restCode, empNoEmployee));
                }
            }
        };
    }

    public DisposableObserver<Response<Boolean>> observerUpdateDelivery() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> booleanResponse) {

                if (booleanResponse.isSuccessful()) {

                    // The body is unboxed directly here, so a successful response with an empty
                    // body throws instead of showing either toast.
                    if (booleanResponse.body()) {
                        UIHelper.showToast(context, "تحویل گیرنده تغییر کرد", "success");
                    } else {
                        UIHelper.showToast(context, "متاسفانه تحویل گیرنده تغییر نکرد", "error");
                    }

                    // The dismissal and refresh wait 1.5 seconds so the result toast stays
                    // visible. Both still run when the server answered false.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogSelectDelivery.dismiss();
                            iRefresh.onRefresh(true);

                        }
                    }, 1500);

                } else {
                    MainModelError errorResponse = ErrorUtils.parseError(context, booleanResponse);
                    // On failure the parsed message is stored in the delivery-person name field.
                    // The generic retry toast appears only when no message could be parsed.
                    nameDeliveryPerson = errorResponse.getErrorMessage();
                    if (nameDeliveryPerson == null) {
                        UIHelper.showToast(context, "مشکلی پیش آمده، لطفا مجددا سعی نمایید.", "error");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public void setToken() {
        compositeDisposable = new CompositeDisposable();
        configManagement = new ConfigManagement(context);
        countOfPresaleManagement = new CountOfPresaleManagement(context);
        userStatusDbAccess = new UserStatusDbAccess(context);
        userDbAccess = new UserDbAccess(context);
        loginManagement = LoginManagement.getInstance(context);
        urlSelf = configManagement.getSelfUrl();
        tokenManagementSelf = new TokenManagementSelf(context);
        token_self = tokenManagementSelf.getToken();
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        optionsValue = countOfPresaleManagement.getOptions();
        // Both limits read the stored user status, so a missing status record fails here before
        // any limit is set.
        maxMeal = userStatusDbAccess.getUserStatus().getMaxMeals();
        maxDesert = userStatusDbAccess.getUserStatus().getMaxDesert();
        // When the fifth pre-sale parameter is zero, the per-user meal limit from the stored
        // status is overridden to one.
        if (countOfPresaleManagement.getParamNums()[4] == 0) {
            maxMeal = 1;
        }
    }

    /**
     * Sends the reassignment to the self service's updateDeliveryTo endpoint on the IO scheduler
     * and delivers the result on the main thread. The caller owns the returned observer and should
     * dispose it.
     */
    public DisposableObserver updateDeliveryTo(int orderNo, int rest_code, boolean flgSource) {

        return apiInterface.updateDeliveryTo(urlSelf + "self/api/PreSale/updateDeliveryTo", token_self, orderNo, rest_code, flgSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerUpdateDelivery());
    }


    @Override
    public long getItemId(int position) {
        // Row ids are the row positions, so they change whenever the list is filtered or
        // reordered.
        return position;
    }

    /**
     * Caches the row views so they are not looked up again each time a recycled row is bound.
     */
    public class ViewHolder {
        AppCompatTextView txtNasalem, txtNameFood, txtCount, txtFininshFood, titleCheckNimpors;
        AppCompatImageView iconCountOne;
        AppCompatCheckBox checkNimpors;
        AppCompatEditText edtCount;
        RelativeLayout layNasalem,rowInfoMeal, layBtnNiabati,layRowFood;
        AppCompatButton btnSelectDelivery;
    }
}
