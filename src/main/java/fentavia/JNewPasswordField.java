/*
 * Password field that installs a PasswordFocusListener when built and offers getOtherText, which
 * joins the entered characters into a String.
 */
package fentavia;

import javax.swing.JPasswordField;

public class JNewPasswordField extends JPasswordField {

    public JNewPasswordField() {
        try {
            initListeners();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getOtherText() {
        char[] array = getPassword();
        String password = "";
        for (int i = 0; i < array.length; i++) {
            // The characters are appended in order, so the result matches the field's contents.
            password = password + array[i];
        }
        return password;
    }

    private void initListeners() throws Exception {
        addFocusListener(new PasswordFocusListener(this));
    }

    final void enableInputMethodSupport() {

        enableInputMethods(true);
    }
}
