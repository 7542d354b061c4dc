/*
 * Plain holder for three phone details, with no Gson annotations or Parcelable support. All three
 * strings start null until their setters run.
 */
package ir.mimelin.karaproject.model;

public class InfoPhoneModel {
    private String iMEA, serialNumber, simOperatorName;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    public String getiMEA() {
        return iMEA;
    }



    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public void setiMEA(String iMEA) {
        this.iMEA = iMEA;
    }


}
