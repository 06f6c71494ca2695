/*
 * Keeps one shared EclipseLink MOXy context for JSON, built from every JAXB class registered so
 * far, and converts objects to JSON text and back. Classes must be registered through
 * addOtherObjectFactory first, and JAXB failures come out as SOAException.
 */
package fr.belmerix.gind.commons.utils.jaxb;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.persistence.jaxb.JAXBContextFactory;
import org.eclipse.persistence.jaxb.JAXBContextProperties;

public class JSONJAXBContext {

	private static JSONJAXBContext instance = new JSONJAXBContext();

	private List<Class<?>> objectFactories = new ArrayList<>();
	/**
	 * Null until the first addOtherObjectFactory call, so marshalling or unmarshalling before then
	 * throws NullPointerException.
	 */
	private JAXBContext jaxbContext = null;

	public static JSONJAXBContext getInstance() {
		return instance;
	}

	public synchronized void addOtherObjectFactory(Class<?>[] factories) throws SOAException {
		objectFactories.addAll(Arrays.asList(factories));
		try {
			// Rebuilt from the whole list, so earlier classes stay known; if creation fails, the
			// new classes remain listed and the previous context stays in use.
			jaxbContext = JAXBContextFactory.createContext(objectFactories.toArray(new Class<?>[0]), Collections.singletonMap(JAXBContextProperties.MEDIA_TYPE, "application/json"));
		} catch (JAXBException e) {
			throw new SOAException(e);
		}
	}

	public String marshallAnyElement(Object element) throws SOAException {
		try {
			StringWriter writer = new StringWriter();
			jaxbContext.createMarshaller().marshal(element, writer);
			return writer.toString();
		} catch (JAXBException e) {
			throw new SOAException(e);
		}
	}

	public Object unmarshall(String json, Class<?> type) throws SOAException {
		try {
			return jaxbContext.createUnmarshaller().unmarshal(new StreamSource(new StringReader(json)), type).getValue();
		} catch (JAXBException e) {
			throw new SOAException(e);
		}
	}
}
