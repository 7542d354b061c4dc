/*
 * Callback that hands a list of DtoMobileReview items to its listener.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoMobileReview;

import java.util.List;

public interface IDataForGetReview {
    void onGetReview(List<DtoMobileReview> dataList);
}
