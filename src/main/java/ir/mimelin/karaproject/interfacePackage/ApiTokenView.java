/*
 * View contract that receives a ModelToken or error text; it matches ApiTokenCloudView but is a
 * separate type.
 */
package ir.mimelin.karaproject.interfacePackage;

import androidx.appcompat.app.AppCompatActivity;

import ir.mimelin.karaproject.model.ModelToken;

public interface ApiTokenView {
    void setTokenManagement(ModelToken modelToken);
    void setErrorShow(String message);
    AppCompatActivity getActivity();
}
