/*
 * View contract that receives a ModelToken or error text and supplies its hosting
 * AppCompatActivity.
 */
package ir.mimelin.karaproject.interfacePackage;

import androidx.appcompat.app.AppCompatActivity;

import ir.mimelin.karaproject.model.ModelToken;

public interface ApiTokenCloudView {
    void setTokenManagement(ModelToken modelToken);
    void setErrorShow(String message);
    AppCompatActivity getActivity();
}
