/*
 * Holds the personal contact data of a photovoltaic installation as seven text fields that Simple
 * XML maps to optional elements, and keeps a list of observers of those data. Every setter turns
 * null into an empty string, stores the value and then notifies all registered observers, so a
 * single change produces one notification. As an ObservadorInstalacion it also relays any
 * installation change to its own observers. Registering an observer calls it back at once, so it
 * sees the current values without waiting for the next change.
 */
package Modelo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;

//------------------------------------------------------------------------------

/**
 * Almacena los datos personales de la instalación fotovoltaica
 *
 */
public class DatosPersonales implements ObservadorInstalacion {

        /**
         * With required=false an XML document may omit any of these elements. Simple fills fields
         * directly, so a loaded value skips the setter's null-to-empty rule and sends no
         * notification; an omitted field stays null.
         */
        @Element(required= false)
        private String _nombre;
        @Element(required= false)
	private String _apellidos;
        @Element(required= false)
	private String _direccion;
        @Element(required= false)
	private String _municipio;
        @Element(required= false)
	private String _provincia;
        @Element(required= false)
	private String _telefono;
        @Element(required= false)
	private String _email;

	/**
	 * Not annotated, so observers are not written to XML. ArrayList accepts duplicates: an
	 * observer registered twice is notified twice and needs two removals.
	 */
	private List<ObservadorDatosPersonales> _observadores =
                new ArrayList<ObservadorDatosPersonales>();

//------------------------------------------------------------------------------

        public DatosPersonales () {

        }

        public DatosPersonales(String _nombre, String _apellidos,
                        String _direccion, String _municipio, String _provincia,
                        String _telefono, String _email) {

                // Each setter notifies on its own, but during construction the list is still
                // empty, so neither these calls nor the one after them reach any observer.
                set_nombre(_nombre);
                set_apellidos(_apellidos);
                set_direccion(_direccion);
                set_municipio(_municipio);
                set_provincia(_provincia);
                set_telefono(_telefono);
                set_email(_email);
                notificarObservadoresDatosPersonales();

        }

        public DatosPersonales(String _nombre, String _direccion,
                        String _municipio, String _provincia,
                        String _telefono, String _email) {

                // Passes "" as the surname, so get_apellidos returns an empty string rather than
                // null for objects built this way.
                this(_nombre, "", _direccion, _municipio, _provincia, 
                                _telefono, _email);

        }

//------------------------------------------------------------------------------

        public void registrarObservador(ObservadorDatosPersonales observador) {

                // Adds before the immediate callback, so the observer is already in the list if
                // that callback triggers a further change.
                _observadores.add(observador);
                observador.DatosPersonalesCambiados();

        }

//------------------------------------------------------------------------------

        public void eliminarObservador(ObservadorDatosPersonales observador) {

                // Removes only the first matching entry; an observer that is not registered leaves
                // the list unchanged.
                _observadores.remove(observador);

        }

//------------------------------------------------------------------------------

        private void notificarObservadoresDatosPersonales() {

                Iterator<ObservadorDatosPersonales> i;

                // Iterates over the live list, so an observer must not register or unregister from
                // inside its callback, or the ArrayList iterator throws
                // ConcurrentModificationException.
                i = _observadores.iterator();

                while (i.hasNext())
                    i.next().DatosPersonalesCambiados();


        }

//------------------------------------------------------------------------------

        public String get_nombre() {
            // Null only when the field was never set, that is, after the no-argument constructor
            // or when the element was missing from the XML.
            return _nombre;
        }

        public String get_apellidos() {
            return _apellidos;
        }

        public String get_direccion() {
            return _direccion;
        }

        public String get_municipio() {
            return _municipio;
        }

        public String get_provincia() {
            return _provincia;
        }

        public String get_telefono() {
            return _telefono;
        }

        public String get_email() {
            return _email;
        }

//------------------------------------------------------------------------------

	/**
	 * Modifica el nombre del representante de la instalación
	 */
	public void set_nombre(String _nombre) {
            // Normalizing null to "" lets callers concatenate or compare the value without null
            // checks once it has passed through a setter.
            if (_nombre != null)
                this._nombre = _nombre;
            else
                this._nombre = "";

            // Fires even when the new value equals the old one, so every call counts as a change.
            notificarObservadoresDatosPersonales();
	}

	/**
	 * Modifica el apellido del representante de la instalación
	 */
	public void set_apellidos(String _apellidos) {
            if (_apellidos != null)
                this._apellidos = _apellidos;
            else
                this._apellidos = "";

            notificarObservadoresDatosPersonales();
	}

	/**
	 * Modifica la direccion completa de la instalación
	 */
	public void set_direccion(String _direccion) {
            if (_direccion != null)
                this._direccion = _direccion;
            else
                this._direccion = "";

            notificarObservadoresDatosPersonales();
	}

	/**
	 * Modifica el municipio donde se plantea instalar
	 */
	public void set_municipio(String _municipio) {
            if (_municipio != null)
                this._municipio = _municipio;
            else
                this._municipio = "";

            notificarObservadoresDatosPersonales();
	}

	/**
	 * Modifica la provincia donde se plantea instalar
	 */
	public void set_provincia(String _provincia) {
            if (_provincia != null)
                this._provincia = _provincia;
            else
                this._provincia = "";

            notificarObservadoresDatosPersonales();
	}

	/**
	 * Modifica el telefono del representante de la instalación
	 */
        public void set_telefono(String _telefono) {
            if (_telefono != null)
                this._telefono = _telefono;
            else
                this._telefono = "";

            notificarObservadoresDatosPersonales();
	}

	/**
	 * Modifica la dirección de email del representante de la instalación
	 */
	public void set_email(String _email) {
            if (_email != null)
                this._email = _email;
            else
                this._email = "";

            notificarObservadoresDatosPersonales();
	}

//------------------------------------------------------------------------------

    /**
     * Implemeta la interface ObservadorInstalacion método instalacionCambiada
     */
    @Override
    public void instalacionCambiada() {
        
        // Installation changes are forwarded as personal-data changes, so observers of this object
        // refresh whenever the installation does.
        notificarObservadoresDatosPersonales();

    }
}                
//------------------------------------------------------------------------------
