/*
 * Callbacks the phone-info presenter needs: the activity for permission checks, and delivery of
 * the model or of a denial.
 */
package ir.mimelin.karaproject.MVPInfoPhone;

import androidx.appcompat.app.AppCompatActivity;

import ir.mimelin.karaproject.model.InfoPhoneModel;

public interface InfoPhoneView {
    AppCompatActivity getActivity();
    void setInfoPhoneManagement(InfoPhoneModel infoPhoneModel);
    void showPermissionDeniedMessage();
}
