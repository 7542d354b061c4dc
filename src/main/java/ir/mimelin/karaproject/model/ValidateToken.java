/*
 * Holds a username and password pair in fields named with capital letters, which the setters
 * assign from lowercase parameters without checks.
 */
package ir.mimelin.karaproject.model;

public class ValidateToken {

    private String Password;

    private String Username;

    public String getPassword() {
        return Password;
    }

    public String getUsername() {
        return Username;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUsername(String username) {
        Username = username;
    }

}
