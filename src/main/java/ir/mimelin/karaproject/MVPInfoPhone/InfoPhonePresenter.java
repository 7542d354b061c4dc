/*
 * Contract for requesting phone-state permission and reading device identity.
 */
package ir.mimelin.karaproject.MVPInfoPhone;

import ir.mimelin.karaproject.model.InfoPhoneModel;

public interface InfoPhonePresenter {
    void getPermission();
    void getPhone();
    void savePhone(InfoPhoneModel infoPhoneModel);
}
