/*
 * A single GET endpoint under /{genericApplication}/processInstance that asks the workflow
 * engine's command service for its process instances. It returns the response as JSON through the
 * shared JSONJAXBContext. The static block adds the command ObjectFactory to that context, and the
 * constructor builds the client that all requests reuse.
 */
package fr.belmerix.gind.commons.process.manager.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.command.GJaxbInstancesList;
import fr.belmerix.gind.we.command.GJaxbInstancesListResponse;
import fr.belmerix.gind.we.command.ObjectFactory;
import fr.belmerix.gind.workflow.command.client.ProcessClientCommand;

import io.dropwizard.auth.Auth;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/{genericApplication}/processInstance")
@Produces(MediaType.APPLICATION_JSON)
public class ProcessInstanceResource {

	private ProcessClientCommand processClient = null;

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A property value ending in ".../WFEngine" becomes ".../WFEngine_commandService". A missing
	 * workflowEngine property makes the call throw a NullPointerException.
	 */
	public ProcessInstanceResource(Configuration conf) {
		// the command service address is derived from the workflow engine address
		this.processClient = new ProcessClientCommand(((String) conf.getProperties().get("workflowEngine")).replace("WFEngine", "WFEngine_commandService"));
	}

	@GET
	@Path("/getInstanceProcesses")
	public String getInstanceProcesses(@Auth(required = true) GJaxbUser user) throws Exception {
		assert (user != null && user.getPassword() != null);
		System.out.println("**************** in getInstanceProcesses");
		// An empty list request is sent, and the response is marshalled without filtering.
		GJaxbInstancesList request = new GJaxbInstancesList();
		GJaxbInstancesListResponse response = processClient.instancesList(request);
		return JSONJAXBContext.getInstance().marshallAnyElement(response);
	}

}
