/*
 * REST endpoints under /{genericApplication}/process that forward calls to the workflow engine's
 * deployer service. They list deployed processes, deploy an uploaded ZIP archive and undeploy a
 * process described in JSON. Requests and responses go through the shared JSONJAXBContext
 * singleton, and the static block extends it with the deployer types once, when the class loads.
 * The constructor builds one client, and every request then reuses it.
 */
package fr.belmerix.gind.commons.process.manager.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.we.deployer.GJaxbListProcessesResponse;
import fr.belmerix.gind.we.deployer.ObjectFactory;

import io.dropwizard.auth.Auth;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.apache.commons.io.FileUtils;
import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;

@Path("/{genericApplication}/process")
@Produces(MediaType.APPLICATION_JSON)
public class ProcessDeployerResource {

	/**
	 * Created once in the constructor and shared by all requests served by this resource instance.
	 */
	private WorkflowClientDeployer deployerClient = null;

	static {
		// Registers the deployer ObjectFactory so its JAXB types can be marshalled to and from
		// JSON. A failure is rethrown unchecked, so loading this class fails.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A property value ending in ".../WFEngine" becomes ".../WFEngine_deployerService". replace
	 * changes every occurrence, and if the workflowEngine property is missing, the call throws a
	 * NullPointerException.
	 */
	public ProcessDeployerResource(Configuration conf) {
		// the deployer service address is derived from the workflow engine address
		this.deployerClient = new WorkflowClientDeployer(((String) conf.getProperties().get("workflowEngine")).replace("WFEngine", "WFEngine_deployerService"));
	}

	@GET
	@Path("/getDeployedProcesses")
	public String getDeployedProcesses(@Auth(required = true) GJaxbUser user) throws Exception {
		// The assert runs only when the JVM has assertions enabled with -ea.
		assert (user != null && user.getPassword() != null);
		System.out.println("**************** in getDeployedProcesses");
		// An empty request is sent, and the response is returned as JSON without changes.
		GJaxbListProcesses request = new GJaxbListProcesses();
		GJaxbListProcessesResponse response = deployerClient.listProcesses(request);
		return JSONJAXBContext.getInstance().marshallAnyElement(response);
	}

	@POST
	@Path("/deployFromZIP")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	public String deployFromZIP(@Auth(required = true) GJaxbUser user, @FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail, @QueryParam("data") String data) throws Exception {

		System.out.println("is         = " + is);
		System.out.println("fileDetail = " + fileDetail);
		System.out.println("data       = " + data);

		String fileName = fileDetail.getFileName();
		System.out.println("fileName: " + fileName);

		// keep only the last path element so the upload stays inside the temp directory
		String safeName = fileName == null ? null : new File(fileName).getName();
		// Each upload gets its own random UUID directory under ./target/temp, relative to the
		// working directory, so two uploads with the same file name do not overwrite each other.
		// copyInputStreamToFile creates the missing parent directories.
		File zipTemp = new File("./target/temp/" + UUID.randomUUID() + "/" + safeName);
		FileUtils.copyInputStreamToFile(is, zipTemp);

		GJaxbDeployResult result = null;
		try {
			result = deployerClient.deploy(zipTemp);
		} finally {
			zipTemp.delete();
			zipTemp.getParentFile().delete();
		}

		return JSONJAXBContext.getInstance().marshallAnyElement(result);
	}

	@POST
	@Path("/undeploy")
	public void undeploy(@Auth(required = true) GJaxbUser user, Map<String, Object> jsonObject) throws Exception {

		assert (user != null && user.getPassword() != null);

		// The "process" value must be JSON text for a deploy result. It is wrapped as {
		// "deployResult" : <value> } so the unmarshaller sees the root element name it expects.
		String result = (String) jsonObject.get("process");
		System.out.println("result: \n" + result);
		GJaxbDeployResult request = (GJaxbDeployResult) JSONJAXBContext.getInstance().unmarshall("{ \"deployResult\" : " + result + "}", GJaxbDeployResult.class);
		deployerClient.undeploy(request);

	}

}
