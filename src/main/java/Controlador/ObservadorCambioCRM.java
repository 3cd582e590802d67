/*
 * Callback that CRM runs on each registered observer after a message change or a registration.
 */
package Controlador;

public interface ObservadorCambioCRM {
	
	void CRMcambiado();
	
}
