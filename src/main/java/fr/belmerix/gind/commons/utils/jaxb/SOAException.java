/*
 * Checked exception wrapping a lower-level cause, such as a JAXBException.
 */
package fr.belmerix.gind.commons.utils.jaxb;

public class SOAException extends Exception {

	public SOAException(Throwable cause) {
		super(cause);
	}
}
