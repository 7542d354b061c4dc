/*
 * Holds login state in memory: a username, a flag read by isLogin() and set by setLogin(), and a
 * login date kept as a plain, unparsed string.
 */
package ir.mimelin.karaproject.model;

public class ModelLogin {
    private String username;
    private boolean isLogin;
    private String dateLogin;

    public String getDateLogin() {
        return dateLogin;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setDateLogin(String dateLogin) {
        this.dateLogin = dateLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
