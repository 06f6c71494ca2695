/*
 * Authenticated user from the Basic authenticator, holding the login and the matched password.
 */
package fr.belmerix.gind.users.model;

public class GJaxbUser {

	private String login = null;
	private String password = null;

	public GJaxbUser(String login, String password) {
		this.login = login;
		this.password = password;
	}

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}
}
