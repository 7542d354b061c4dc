/*
 * Callback delivering one person's id, name, code, description, state and group flag.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IDataDeliveryPerson {
    void sendInfo(int personId ,String name,int code,String description,int state,boolean group);
}
