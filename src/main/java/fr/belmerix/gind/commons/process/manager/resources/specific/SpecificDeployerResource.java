/*
 * A POST endpoint at /{genericApplication}/deployer/deploy that accepts a JSON body whose "model"
 * entry holds a generic model as a JSON string. The handler turns that string into a
 * GJaxbGenericModel and passes it to the SpecificDeploymentAction given at construction, together
 * with the authenticated user. The action's result is returned as text. The static block registers
 * the generic-model ObjectFactory with the shared JSON context.
 */
package fr.belmerix.gind.commons.process.manager.resources.specific;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.json.JSONObject;
import org.json.JSONTokener;

@Path("/{genericApplication}/deployer")
public class SpecificDeployerResource {

	private SpecificDeploymentAction action = null;
	private Configuration conf = null;

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The injected action alone decides what deploying a model means.
	 */
	public SpecificDeployerResource(Configuration conf, SpecificDeploymentAction action) {
		this.action = action;
		this.conf = conf;
	}

	@POST
	@Path("/deploy")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String deployer(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		System.out.println("4444444444 core model model obj = " + jsonObject.get("model"));
		Object modelString = jsonObject.get("model");
		System.out.println("modelString:\n" + modelString);
		// The model entry must be a String, or the cast throws. Parsing it with org.json rejects
		// malformed text before unmarshalling starts, and the parsed object is used only for
		// printing.
		JSONTokener tokener = new JSONTokener((String) modelString);
		JSONObject finalResult = new JSONObject(tokener);
		System.out.println(finalResult.toString(4));
		// escaped quotes become single quotes and escaped slashes are unescaped before unmarshalling
		GJaxbGenericModel genericModelInstance = (GJaxbGenericModel) JSONJAXBContext.getInstance().unmarshall("{ \"genericModel\" : " + modelString.toString().replace("\\\"", "'").replace("\\/", "/") + "}", GJaxbGenericModel.class);

		Object response = action.deploy(genericModelInstance, user);
		// A null result from the action becomes an empty string. Otherwise the JSONObject's
		// toString text is returned.
		if (response == null) {
			return "";
		} else {
			return response.toString();
		}
	}

}
