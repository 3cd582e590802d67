/*
 * Keeps one shared message object in a single instance created at class load, and broadcasts
 * changes to it. nuevoMensaje stores the message and then calls CRMcambiado on each registered
 * observer, which reads it back through getMensaje.
 */
package Controlador;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CRM {
	
	private static CRM _singleton = new CRM();
	
	private List<Controlador.ObservadorCambioCRM> _observadores;
	
	private Object _mensaje;
	
	private CRM() {
		_observadores = new ArrayList<ObservadorCambioCRM>();
		// Starts as an empty string, so getMensaje never returns null before the first
		// nuevoMensaje.
		_mensaje = "";
	}
	
	public static void registrarObservador(ObservadorCambioCRM observador) {
		_singleton._observadores.add(observador);
		// Notifies every observer, not just the new one, so each one sees the current message at
		// once.
		_singleton.notificarObservadores();
	}
	
	public static void eliminarObservador(ObservadorCambioCRM observador) {
		_singleton._observadores.remove(observador);
	}
	
	private void notificarObservadores() {
		Iterator<ObservadorCambioCRM> i = _observadores.iterator();
		while(i.hasNext()) {
			ObservadorCambioCRM o = i.next();
			o.CRMcambiado();
		}
	}
	
	public static void nuevoMensaje(Object mensaje) {
		_singleton._mensaje = mensaje;
		_singleton.notificarObservadores();
	}
	
	public static Object getMensaje() {
		return _singleton._mensaje;
	}
	
}
