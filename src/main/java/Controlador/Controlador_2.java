/*
 * Swing controller that turns view events into updates of one shared installation model. Each seHa
 * handler reads values from a panel of the view, sometimes looks up catalogue data through the
 * model's database queries, and writes the result into the installation the model holds. When a
 * catalogue item is chosen, its ID and name go straight into the model. Its numeric properties go
 * only to the view, with fixed defaults for negative query results, and separate handlers such as
 * seHaCambiadoPotenciaNominalPanelFV copy those view values into the model. Appliance changes
 * trigger a fresh consumption estimate and finishing triggers a full sizing, while the
 * installation can be saved to XML and read back, which rebuilds the view around the loaded data.
 */
package Controlador;

import Modelo.Cargas;
import Modelo.ConexionSQLite;
import Modelo.Dimensionado;
import Modelo.EstimacionConsumo;
import Modelo.Instalacion;
import Modelo.ModeloInterface;
import Modelo.TramoCableado;
import Modelo.UsoElectrodomestico;

import Vista.FiltradoArchivos;
import Vista.VistaInterface;
import Vista.Vista_2;

import com.lowagie.text.ExceptionConverter;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JSpinner;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.CycleStrategy;

/**
 * Keeps no installation data of its own; everything the handlers change lives in the installation
 * reached through _modelo.
 */
public class Controlador_2 implements ControladorInterface {
    /**
     * Set once by the constructor and never reassigned; loading a file replaces the installation
     * inside it instead.
     */
    private ModeloInterface _modelo;
    /**
     * Reassigned in cargarArchivo, so handlers fetch panels through _vista on each call instead of
     * holding them.
     */
    private VistaInterface _vista;
    
    /**
     * Shared by cargarArchivo and guardarArchivo; both reapply the XML extension and description
     * before showing the dialog.
     */
    FiltradoArchivos _filtro;
    /**
     * One chooser instance serves both loading and saving, so it starts in the folder the user
     * last visited.
     */
    JFileChooser _archiv;
    
    /**
     * Leaves the model, view, filter and chooser null; every handler dereferences _modelo or
     * _vista, so handlers need an instance built with the model constructor.
     */
    public Controlador_2(){
    }
    
    
    /** Empezaremos por crear la ventana con los datos de la instalación y la mostraremos, ya que a partir de este momento ya podrán elegir.
     * @param modelo
     */
    public Controlador_2(ModeloInterface modelo){
        /** Asociamos el modelo y la vista al controlador*/
        _modelo = modelo;
        // Vista_2 may throw SQLException while reading catalogue data; on that path the error is
        // shown and terminarEjecucion exits, so the code after the catch runs only for a valid
        // database.
        try{
            _vista = new Vista_2(_modelo, this);
            
        }catch(SQLException ex){
            // A bare view is built only so there is something to show the error through, since the
            // model-backed one failed.
            _vista = new Vista_2();
            _vista.mostrarMensajeError("La Base de Datos no es válida.");
            // System.exit inside terminarEjecucion does not return normally, so muestraVentana
            // below is never reached on this path.
            terminarEjecucion();
        }
        
        _vista.muestraVentana();
        // The filter gets its XML extension and description on each load or save, not here.
        _filtro = new FiltradoArchivos();
        _archiv = new JFileChooser();
    }
    
    // A partir de aquí son los métodos heredados de la interfaz
    @Override
    public void seHaCambiadoNombreCliente(){
        // Each client handler below copies one field from the personal-data panel into the
        // installation's client object, with no validation or conversion.
        _modelo.get_instalacion().get_cliente().set_nombre( _vista.get_datosPersonales().getNombreCliente() );
    }

    @Override
    public void seHaCambiadoApellidosCliente(){
        _modelo.get_instalacion().get_cliente().set_apellidos( _vista.get_datosPersonales().getApellidosCliente() );
    }

    @Override
    public void seHaCambiadoDireccionCliente(){
        _modelo.get_instalacion().get_cliente().set_direccion( _vista.get_datosPersonales().getDireccionCliente() );
    }

    @Override
    public void seHaCambiadoMunicipioCliente(){
        _modelo.get_instalacion().get_cliente().set_municipio( _vista.get_datosPersonales().getMunicipioCliente() );
    }

    @Override
    public void seHaCambiadoProvinciaCliente(){
        _modelo.get_instalacion().get_cliente().set_provincia( _vista.get_datosPersonales().getProvinciaCliente() );
    }

    @Override
    public void seHaCambiadoEmailCliente(){
        _modelo.get_instalacion().get_cliente().set_email( _vista.get_datosPersonales().getEmailCliente() );
    }

    @Override
    public void seHaCambiadoTelefonoCliente(){
        _modelo.get_instalacion().get_cliente().set_telefono( _vista.get_datosPersonales().getTelefonoCliente() );
    }
    
    @Override
    public void seHaCambiadoNombreEmpresa(){
        // The company handlers follow the same one-field copy, targeting get_empresa() instead of
        // get_cliente().
        _modelo.get_instalacion().get_empresa().set_nombre( _vista.get_datosPersonales().getNombreEmpresa() );
    }

    @Override
    public void seHaCambiadoDireccionEmpresa(){
        _modelo.get_instalacion().get_empresa().set_direccion( _vista.get_datosPersonales().getDireccionEmpresa() );
    }

    @Override
    public void seHaCambiadoMunicipioEmpresa(){
        _modelo.get_instalacion().get_empresa().set_municipio( _vista.get_datosPersonales().getMunicipioEmpresa() );
    }

    @Override
    public void seHaCambiadoProvinciaEmpresa(){
        _modelo.get_instalacion().get_empresa().set_provincia( _vista.get_datosPersonales().getProvinciaEmpresa() );
    }

    @Override
    public void seHaCambiadoEmailEmpresa(){
        _modelo.get_instalacion().get_empresa().set_email( _vista.get_datosPersonales().getEmailEmpresa() );
    }

    @Override
    public void seHaCambiadoTelefonoEmpresa(){
        _modelo.get_instalacion().get_empresa().set_telefono( _vista.get_datosPersonales().getTelefonoEmpresa() );
    }
    @Override
    public void seHaCambiadoEleccionMunicipio(){
        /** municipio & estación*/
        int idProv = _vista.get_datosInstalacion().getProvinciaID();
        // Province ID and name are both stored so the model can keep the name without a later
        // query.
        String nombreProv = _vista.get_datosInstalacion().getProvinciaNombre();
        _modelo.get_instalacion().get_lugarInstalacion().set_provinciaID( idProv );
        _modelo.get_instalacion().get_lugarInstalacion().set_provinciaNombre( nombreProv );
        
        // The municipality ID must be stored before the station lookup, which uses it to find the
        // nearest station and its distance.
        int idMun = _vista.get_datosInstalacion().getMunicipioID();
        String nombreMun = _vista.get_datosInstalacion().getMunicipioNombre();
        _modelo.get_instalacion().get_lugarInstalacion().set_municipioID( idMun );
        _modelo.get_instalacion().get_lugarInstalacion().set_municipioNombre( nombreMun );
        
        // Ahora determinamos la estación más cercana
        int idEst = _modelo.get_consultasBBDD().getEstacionMasCercanaAMunicipio( idMun );
        // The distance is asked for the exact municipality/station pair just chosen, so it always
        // matches the stored station.
        float distMunEst = _modelo.get_consultasBBDD().getDistanciaMunicipioAEstacion(idMun, idEst);
        // The view is moved to the station first because its name is read back from the view, not
        // the database. With the two lines swapped, the previously selected station's name would
        // be stored.
        _vista.get_datosInstalacion().setEstacionSeleccionada(idEst);
        String nombreEst = _vista.get_datosInstalacion().getEstacionNombre();
        _modelo.get_instalacion().get_lugarInstalacion().set_estacionID( idEst );
        _modelo.get_instalacion().get_lugarInstalacion().set_estacionNombre( nombreEst );
        _modelo.get_instalacion().get_lugarInstalacion().set_distanciaMunicipioEstacion(distMunEst);
    }
    
    @Override
    public void seHaCambiadoNumDiasAutonomia(){
        int numDiasAutonomia = _vista.get_datosInstalacion().getNumDiasAutonomia();
        // The days-of-autonomy value is stored as the view gives it; no check is made here.
        _modelo.get_instalacion().get_lugarInstalacion().set_numDiasAutonomia(numDiasAutonomia);
    }
    
    @Override
    public void seHaCambiadoEleccionComprobacion(){
        boolean esComprob = _vista.get_datosInstalacion().getSiComprobacion();
        // Only the flag changes; nothing is recomputed on this event.
        _modelo.get_instalacion().get_tipoInstalacion().set_esComprobacion(esComprob);
        
    }
    
    /**
     * The three seHaElegidoInst handlers only forward the kind of installation to the type object.
     * The specific catalogue entry is set separately by the matching
     * seHaCambiadoEleccionTipoInstalacion handler.
     */
    @Override
    public void seHaElegidoInstFV(){
        /** En caso de que elija el usuario una instalación fotovoltaica entonces necesitaremos un panel y un regulador
         * en el rellenado de datos técnicos para esepecificar el tipo, modelo, orientación e inclinación del primero
         * y el tipo y modelo del segundo.
         */
        _modelo.get_instalacion().get_tipoInstalacion().seHaElegidoInstFV();
    }
    
    
    @Override
    public void seHaElegidoInstEol(){
        /** En caso de que elija el usuario una instalación eolica entonces necesitaremos un aerogenerador
         * en el rellenado de datos técnicos para especificar el tipo, modelo, altura de montaje y altura del rotor
         * para el rendimiento correspondiente en base a dicha altura.
         */
        _modelo.get_instalacion().get_tipoInstalacion().seHaElegidoInstEol();
    }
    
    @Override
    public void seHaElegidoInstMixta(){
        /** El usuario ha elegido una instalación mixta (fotovoltaica y eólica).
         */
        _modelo.get_instalacion().get_tipoInstalacion().seHaElegidoInstMixta();
    }
    
    
    @Override
    public void seHaCambiadoEleccionTipoInstalacionFV(){
         /** Tipo de instalación elegida: ID, nombre, imagen, tipo de corriente
         * y si el inversor va en el regulador.
         */
        int tipoInstID = _vista.get_datosInstalacion().getInstTipoFVID();
        // The image URL, current type and inverter-in-regulator flag come from the database for
        // the chosen ID, while the name comes from the view's selection.
        String url = _modelo.get_consultasBBDD().getUrlImagenFV(tipoInstID);
        String tipoInstNombre = _vista.get_datosInstalacion().getInstTipoFVNombre();
        String corriente = _modelo.get_consultasBBDD().getCargasFV(tipoInstID);
        boolean invEnReg = _modelo.get_consultasBBDD().getInvEnRegFV(tipoInstID);
        /** Cambiamos todos los atributos del modelo a partir de los valores obtenidos previamente
         */
        seHaCambiadoEleccionTipoInstalacion(tipoInstID, tipoInstNombre, url, corriente, invEnReg);
        
    }
    
    @Override
    public void seHaCambiadoEleccionTipoInstalacionEol(){
         /** Tipo de instalación elegida: ID, nombre, imagen, tipo de corriente
         * y si el inversor va en el regulador.
         */
        int tipoInstID = _vista.get_datosInstalacion().getInstTipoEolID();
        // Same lookups as the photovoltaic case, using the wind catalogue queries.
        String url = _modelo.get_consultasBBDD().getUrlImagenEol(tipoInstID);
        String tipoInstNombre = _vista.get_datosInstalacion().getInstTipoEolNombre();
        String corriente = _modelo.get_consultasBBDD().getCargasEol(tipoInstID);
        boolean invEnReg = _modelo.get_consultasBBDD().getInvEnRegEol(tipoInstID);
        /** Cambiamos todos los atributos del modelo a partir de los valores obtenidos previamente
         */
        seHaCambiadoEleccionTipoInstalacion(tipoInstID, tipoInstNombre, url, corriente, invEnReg);
    }
    
    @Override
    public void seHaCambiadoEleccionTipoInstalacionMixta(){
         /** Tipo de instalación elegida: ID, nombre, imagen, tipo de corriente
         * y si el inversor va en el regulador.
         */
        int tipoInstID = _vista.get_datosInstalacion().getInstTipoMixtaID();
        // Same lookups again, using the mixed-installation catalogue queries.
        String url = _modelo.get_consultasBBDD().getUrlImagenMixta(tipoInstID);
        String tipoInstNombre = _vista.get_datosInstalacion().getInstTipoMixtaNombre();
        String corriente = _modelo.get_consultasBBDD().getCargasMixta(tipoInstID);
        boolean invEnReg = _modelo.get_consultasBBDD().getInvEnRegMixta(tipoInstID);
        /** Cambiamos todos los atributos del modelo a partir de los valores obtenidos previamente
         */
        seHaCambiadoEleccionTipoInstalacion(tipoInstID, tipoInstNombre, url, corriente, invEnReg);
        
    }
    
    /** Método privado común a los tres anteriores */
    private void seHaCambiadoEleccionTipoInstalacion(int tipoInstID, String tipoInstNombre, String url,
                                                     String corriente, boolean invEnReg){
        /** Cambiamos todos los atributos del modelo a partir de los valores obtenidos previamente
         */
       // Nombre de la instalación
        _modelo.get_instalacion().get_tipoInstalacion().set_tipoInstalacionNombre( tipoInstNombre );
        // Tipo de corriente
        if( corriente != null){
            // corriente is compared with each Cargas constant's text, and a null or unmatched
            // value leaves the load type as it was. Example: a type that returns the AC_DC text
            // keeps every appliance, while AC or DC empties all monthly appliance lists and
            // re-estimates consumption.
            if(corriente.equals( Modelo.Cargas.AC.toString() ) ){
                _modelo.get_instalacion().get_tipoInstalacion().setCargasAC();
                // Clearing means appliances entered under another current type are dropped when
                // switching to a pure AC or pure DC installation.
                seHaSolicitadoEliminarElectrodomesticos();
            }
            if(corriente.equals( Modelo.Cargas.DC.toString() ) ){
                _modelo.get_instalacion().get_tipoInstalacion().setCargasDC();
                seHaSolicitadoEliminarElectrodomesticos();
            }
            if(corriente.equals( Modelo.Cargas.AC_DC.toString() ) ){
                _modelo.get_instalacion().get_tipoInstalacion().setCargasACDC();
            }
        }

        // Url imagen
        _modelo.get_instalacion().get_tipoInstalacion().set_urlImagen( url );
        // ID
        _modelo.get_instalacion().get_tipoInstalacion().set_tipoInstalacionID( tipoInstID );
        // ¿El inversor va en el regulador?
        _modelo.get_instalacion().get_tipoInstalacion().set_invEnReg( invEnReg );
        // Validation runs after every type field has been written, so it sees the whole new
        // selection.
        _vista.get_datosInstalacion().validarDatos();
    }
    
    // Son solo para instalación FV
    @Override
    public void seHaCambiadoEleccionTipoPanelFV(){
        // ID and name go to the model at once. The three electrical values are written only to the
        // view and reach the model through the power, current and voltage handlers below, which
        // read them back.
        int tipoPanelFVID = _vista.get_datosEspecificosInstalacion().getTipoPanelFVID();
        String tipoPanelFVNombre = _vista.get_datosEspecificosInstalacion().getTipoPanelFVNombre();
        int potenciaNominalPanelFV = _modelo.get_consultasBBDD().getPotenciaNominalPanelFV( tipoPanelFVID );
        float corrientePMPPanelFV = _modelo.get_consultasBBDD().getCorrientePMPPanelFV( tipoPanelFVID );
        float tensionPMPPanelFV = _modelo.get_consultasBBDD().getTensionPMPPanelFV( tipoPanelFVID );
        // Guardamos en el modelo el ID y el nombre del panel elegido
        _modelo.get_instalacion().get_panelFV().set_tipoPanelFVID(tipoPanelFVID);
        _modelo.get_instalacion().get_panelFV().set_tipoPanelFVNombre( tipoPanelFVNombre );
        
        // A negative query result means no data and is replaced by a default. The defaults agree
        // with each other: 7.0 A × 30.0 V = 210 W.
        if( potenciaNominalPanelFV < 0){
            // Entonces no data, escribimos un valor "por defecto" de potencia
            potenciaNominalPanelFV = 210;
        }
        _vista.get_datosEspecificosInstalacion().setPotenciaNominalPanelFV(potenciaNominalPanelFV);
        // Igual para la corriente en el punto de máxima potencia
        if(corrientePMPPanelFV < 0){
            corrientePMPPanelFV = 7.0F;
        }
        _vista.get_datosEspecificosInstalacion().setCorrientePMPPanelFV(corrientePMPPanelFV);
        // Y lo mismo para la tensión en el punto de máxima potencia
        if(tensionPMPPanelFV < 0){
            tensionPMPPanelFV = 30.0F;
        }
        _vista.get_datosEspecificosInstalacion().setTensionPMPPanelFV(tensionPMPPanelFV);
        
    }
    
    @Override
    public void seHaCambiadoPotenciaNominalPanelFV(){
        // Stored as given; unlike a current or voltage change, a power change recomputes nothing.
        int potenciaNominalPanelFV = _vista.get_datosEspecificosInstalacion().getPotenciaNominalPanelFV();
        _modelo.get_instalacion().get_panelFV().set_potenciaNominalPanelFV(potenciaNominalPanelFV);
    }
    
    @Override
    public void seHaCambiadoCorrientePMPPanelFV(){
        float corrientePMPPanelFV = _vista.get_datosEspecificosInstalacion().getCorrientePMPPanelFV();
        float tensionPMPPanelFV = _vista.get_datosEspecificosInstalacion().getTensionPMPPanelFV();
        // Only the current goes to the model; the view's voltage is read just to refresh the shown
        // power. Example: 8.5 A at 30.0 V gives Math.round(255.0) = 255 W.
        _modelo.get_instalacion().get_panelFV().set_corrienteModuloPMP(corrientePMPPanelFV);
        /** Actualizamos el valor de la potencia nominal del panel, pues es directamente proporcional a la corriente */
        _vista.get_datosEspecificosInstalacion().setPotenciaNominalPanelFV(Math.round( corrientePMPPanelFV * tensionPMPPanelFV) );
    }
    
    @Override
    public void seHaCambiadoTensionPMPPanelFV(){
        float tensionPMPPanelFV = _vista.get_datosEspecificosInstalacion().getTensionPMPPanelFV();
        float corrientePMPPanelFV = _vista.get_datosEspecificosInstalacion().getCorrientePMPPanelFV();
        // Mirror of the current handler, storing the voltage instead. Example: 7.0 A at 31.2 V
        // gives about 218.4, rounded to 218 W.
        _modelo.get_instalacion().get_panelFV().set_tensionModuloPMP(tensionPMPPanelFV);
         /** Actualizamos el valor de la potencia nominal del panel, pues es directamente proporcional a la tensión e intensidad*/
        _vista.get_datosEspecificosInstalacion().setPotenciaNominalPanelFV(Math.round( corrientePMPPanelFV * tensionPMPPanelFV) );;
    }
    
    
    @Override
    public void seHaCambiadoCantidadPanelesFV(){
        int cantidadPanelesFV = _vista.get_datosEspecificosInstalacion().getCantidadPanelesFV();
        // Count, orientation and inclination are stored unchanged, with no bounds checks; a zero
        // count is passed straight through.
        _modelo.get_instalacion().get_panelFV().set_numPanelesFVInstalados( cantidadPanelesFV );
    }

    @Override
    public void seHaCambiadoOrientacionPanelesFV(){
        int orientacionPanelesFV = _vista.get_datosEspecificosInstalacion().getOrientacionPanelesFV();
        _modelo.get_instalacion().get_panelFV().set_orientacionPanelesFV( orientacionPanelesFV );
    }

    @Override
    public void seHaCambiadoInclinacionPanelesFV(){
        int inclinacionPanelesFV = _vista.get_datosEspecificosInstalacion().getInclinacionPanelesFV();
        _modelo.get_instalacion().get_panelFV().set_inclinacionPanelesFV( inclinacionPanelesFV );
    }
    
    @Override
    public void seHaCambiadoEleccionTipoReguladorFV(){
        // Same pattern as the panel: ID and name go to the model, and the peak current goes to the
        // view, with 100.0 used when the query returns a negative value.
        int tipoReguladorID = _vista.get_datosEspecificosInstalacion().getTipoReguladorFVID();
        String tipoReguladorNombre = _vista.get_datosEspecificosInstalacion().getTipoReguladorFVNombre();
        float corrientePicoMaxRegulador = _modelo.get_consultasBBDD().getCorrientePicoMaxReguladorFV( tipoReguladorID );
        // Guardamos en el modelo el ID y el nombre del regulador elegido
        _modelo.get_instalacion().get_reguladorFV().set_tipoReguladorID(tipoReguladorID);
        _modelo.get_instalacion().get_reguladorFV().set_tipoReguladorNombre( tipoReguladorNombre );
        
        if( corrientePicoMaxRegulador < 0){
            // Entonces no data, escribimos un valor "por defecto" de corriente
            corrientePicoMaxRegulador = 100.0F;
        }
        _vista.get_datosEspecificosInstalacion().setCorrientePicoMaxReguladorFV(corrientePicoMaxRegulador);
    }
    
    @Override
    public void seHaCambiadoCorrientePicoMaxReguladorFV(){
        float corrientePicoMaxRegulador =_vista.get_datosEspecificosInstalacion().getCorrientePicoMaxReguladorFV();
        // Copies the peak current back from the view, which is how a catalogue or edited value
        // reaches the model.
        _modelo.get_instalacion().get_reguladorFV().set_corrientePicoMaxRegulador(corrientePicoMaxRegulador);
    }
    
    // Estos son para la instalación Eolica
    @Override
    public void seHaCambiadoEleccionTipoAerogenerador(){
        // Every catalogue property is fetched before anything is written. Each negative result
        // then gets its own default before being shown in the view.
        int tipoAerogeneradorID = _vista.get_datosEspecificosInstalacion().getTipoAerogeneradorID();
        String tipoAerogeneradorNombre = _vista.get_datosEspecificosInstalacion().getTipoAerogeneradorNombre();
        int rendimientoReguladorAG = _modelo.get_consultasBBDD().getRendimientoReguladorAG(tipoAerogeneradorID);
        // The (int) casts truncate any fractional value the queries return toward zero, for
        // example 3.9 becomes 3; only the diameter keeps a float.
        int potenciaNominalAG = (int) _modelo.get_consultasBBDD().getPotenciaNominalAerogenerador(tipoAerogeneradorID);
        int veloArranqueAG = (int) _modelo.get_consultasBBDD().getVeloArranqueAerogenerador( tipoAerogeneradorID );
        int veloPotNominalAG = (int) _modelo.get_consultasBBDD().getVeloPotenciaNominalAerogenerador( tipoAerogeneradorID );
        int veloParadaAG = (int) _modelo.get_consultasBBDD().getVeloParadaAerogenerador(tipoAerogeneradorID);
        float diametroAG = _modelo.get_consultasBBDD().getDiametroAerogenerador(tipoAerogeneradorID);
        // Seteamos directamente en el módelo los datos que ya tenemos
        _modelo.get_instalacion().get_aerogenerador().set_tipoAerogeneradorID(tipoAerogeneradorID);
        _modelo.get_instalacion().get_aerogenerador().set_tipoAerogeneradorNombre(tipoAerogeneradorNombre);
       // Seteamos en la vista los datos que ya tenemos, con valores "por defecto" si faltan
        if( potenciaNominalAG < 0){potenciaNominalAG = 600;}
        _vista.get_datosEspecificosInstalacion().setPotenciaNominalAG(potenciaNominalAG);
        if(veloArranqueAG <0){veloArranqueAG =4;}
        _vista.get_datosEspecificosInstalacion().setVeloArranqueAG(veloArranqueAG);
        if(veloPotNominalAG <0){veloPotNominalAG =12;}
        _vista.get_datosEspecificosInstalacion().setVeloPotNominalAG(veloPotNominalAG);
        if(veloParadaAG <0){veloParadaAG =14;}
        _vista.get_datosEspecificosInstalacion().setVeloParadaAG(veloParadaAG);
        if(diametroAG<0){diametroAG=2.0F;}
        _vista.get_datosEspecificosInstalacion().setDiametroAG(diametroAG);
        // The efficiency is shown as a whole percentage; seHaCambiadoRendimientoReguladorEolico
        // divides it by 100 when storing.
        if(rendimientoReguladorAG<0){rendimientoReguladorAG=90;}
        _vista.get_datosEspecificosInstalacion().setRendimientoReguladorEolico(rendimientoReguladorAG);
    }
    
    @Override
    public void seHaCambiadoPotenciaNominalAG(){
        // This and the next velocity, diameter, count and height handlers each copy one view value
        // into the aerogenerador with no conversion.
        int potenciaNominalAG = _vista.get_datosEspecificosInstalacion().getPotenciaNominalAG();
        _modelo.get_instalacion().get_aerogenerador().set_potNominal(potenciaNominalAG);
    }
    
    @Override
    public void seHaCambiadoVeloArranqueAG(){
        int veloArranqueAG = _vista.get_datosEspecificosInstalacion().getVeloArranqueAG();
        _modelo.get_instalacion().get_aerogenerador().set_veloArranque(veloArranqueAG);
    }
    
    @Override
    public void seHaCambiadoVeloPotNominalAG(){
        int veloPotNominalAG = _vista.get_datosEspecificosInstalacion().getVeloPotNominalAG();
        _modelo.get_instalacion().get_aerogenerador().set_veloPotNominal(veloPotNominalAG);
    }
    
    @Override
    public void seHaCambiadoVeloParadaAG(){
        int veloParadaAG = _vista.get_datosEspecificosInstalacion().getVeloParadaAG();
        _modelo.get_instalacion().get_aerogenerador().set_veloParada(veloParadaAG);
    }
    
    @Override
    public void seHaCambiadoDiametroAG(){
        float diametroAG = _vista.get_datosEspecificosInstalacion().getDiametroAG();
        _modelo.get_instalacion().get_aerogenerador().set_diametro(diametroAG);
    }
    
    @Override
    public void seHaCambiadoCantidadAerogeneradores(){
        int cantidadAerogeneradores = _vista.get_datosEspecificosInstalacion().getCantidadAerogeneradores();
        _modelo.get_instalacion().get_aerogenerador().set_numAerogeneradoresInstalados( cantidadAerogeneradores );
    }
    
    @Override
    public void seHaCambiadoAlturaMontajeAerogenerador(){
        int alturaMontajeAG = _vista.get_datosEspecificosInstalacion().getAlturaMontajeAG();
        _modelo.get_instalacion().get_aerogenerador().set_alturaMontaje( alturaMontajeAG );
    }
    
    @Override
    public void seHaCambiadoRendimientoReguladorEolico(){
        // Converts a percentage to a fraction: 90 in the view is stored as 0.9.
        float rendimientoReguladorEolico = _vista.get_datosEspecificosInstalacion().getRendimientoReguladorEolico() / 100.0F;
        _modelo.get_instalacion().get_aerogenerador().set_rendimientoReguladorEolico( rendimientoReguladorEolico );
    }
    
    @Override
    public void seHaSolicitadoAnadirUsoElectrodomestico(){
        // All five inputs are read before any model change is made.
        String nombre = _vista.get_datosConsumo().getNombreElectrodomestico();
        int cantidad = _vista.get_datosConsumo().getCantidadElectrodomesticos();
        int potencia = _vista.get_datosConsumo().getPotenciaElectrodomestico();
        float horasFuncion = _vista.get_datosConsumo().getHorasFuncionamientoElectrodomestico();
        String corriente = _vista.get_datosConsumo().getCorrienteElectrodomestico();
        /** Tenemos que cambiar el tipo de corriente para ajustarnos al enum definido en el tipo Cargas*/
        Cargas cargasCorriente;
        // Only the exact text DC maps to Cargas.DC; any other string becomes Cargas.AC.
        if( corriente.equals( "DC" )){
            cargasCorriente = Cargas.DC;
        }else{
            cargasCorriente = Cargas.AC;
        }
        // Creamos el objeto a partir del cual haremos el resto de comprobaciones y modificaciones
        UsoElectrodomestico uso = new UsoElectrodomestico(cantidad, nombre,potencia,horasFuncion,cargasCorriente);
        // Ahora debemos añadir el electrodoméstico a los meses de invierno, primavera, verano u otoño
        
        if( _vista.get_datosConsumo().get_isInvierno() ){
            // Month lists are indexed 0 to 11. Winter uses 0, 1 and 11, and the other seasons use
            // 2-4, 5-7 and 8-10; with winter and summer both ticked, the use goes into six lists.
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[0].anadirUsoElectrodomestico(uso);
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[1].anadirUsoElectrodomestico(uso);
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[11].anadirUsoElectrodomestico(uso);
        }
        
        if( _vista.get_datosConsumo().get_isPrimavera() ){
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[2].anadirUsoElectrodomestico(uso);
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[3].anadirUsoElectrodomestico(uso);
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[4].anadirUsoElectrodomestico(uso);
        }
        
        if( _vista.get_datosConsumo().get_isVerano() ){
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[5].anadirUsoElectrodomestico(uso);
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[6].anadirUsoElectrodomestico(uso);
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[7].anadirUsoElectrodomestico(uso);
        }
        
        if( _vista.get_datosConsumo().get_isOtoño() ){
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[8].anadirUsoElectrodomestico(uso);
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[9].anadirUsoElectrodomestico(uso);
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[10].anadirUsoElectrodomestico(uso);
        }
        
        /** Finalmente realizaremos un nuevo dimensionado (estimación de carga) */
        new EstimacionConsumo(_modelo.get_instalacion().get_consumo(),
                                _modelo.get_instalacion().get_bateria(),
                                _modelo.get_instalacion().get_inversor(),
                                _modelo.get_instalacion().get_conductores()).dimensionar();
        // Validation runs only after the new estimate. The controller keeps no reference to the
        // EstimacionConsumo once dimensionar returns.
        _vista.get_datosConsumo().validarDatos();
        
    }
    
    @Override
    public void seHaSolicitadoBorrarUsoElectrodomestico(){
        // The value is a season index: 0 winter, 1 spring, 2 summer, 3 autumn. It maps onto the
        // same index triples used when adding.
        int num = _vista.get_datosConsumo().get_mes();
        UsoElectrodomestico uso = _vista.get_datosConsumo().getUsoElectrodomesticoSeleccionado();
        // With no selection no list changes, but the estimate below is still recomputed.
        if(uso != null){
            // Cada estación abarca los meses num*3-1, num*3 y num*3+1 (el invierno incluye diciembre, índice 11)
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[(num * 3)+1].eliminarUsoElectrodomestico(  _vista.get_datosConsumo().getUsoElectrodomesticoSeleccionado() );
            // Season 0 uses index 11 because num*3-1 would give -1. Example: season 0 removes from
            // indices 1, 11 and 0, and season 2 from 7, 5 and 6.
            if( num == 0){
                _modelo.get_instalacion().get_consumo().get_electrodomesticos()[11].eliminarUsoElectrodomestico(  _vista.get_datosConsumo().getUsoElectrodomesticoSeleccionado() );
            }else{
                _modelo.get_instalacion().get_consumo().get_electrodomesticos()[(num * 3)-1].eliminarUsoElectrodomestico(  _vista.get_datosConsumo().getUsoElectrodomesticoSeleccionado() );
            }
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[(num * 3)].eliminarUsoElectrodomestico(  _vista.get_datosConsumo().getUsoElectrodomesticoSeleccionado() );
        }
        /** Finalmente realizaremos un nuevo dimensionado (estimación de carga) */
        new EstimacionConsumo(_modelo.get_instalacion().get_consumo(),
                                _modelo.get_instalacion().get_bateria(),
                                _modelo.get_instalacion().get_inversor(),
                                _modelo.get_instalacion().get_conductores()).dimensionar();
    }
    
    @Override
    public void seHaSolicitadoEliminarElectrodomesticos(){
        // Empties every monthly list whatever its season, then re-estimates from the emptied
        // consumption.
        int num = _modelo.get_instalacion().get_consumo().get_electrodomesticos().length;
        for(int i=0; i<num; i++){
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[i].limpiarListaUsosElectrodomesticos();
        }
        /** Finalmente realizaremos un nuevo dimensionado (estimación de carga) */
        new EstimacionConsumo(_modelo.get_instalacion().get_consumo(),
                                _modelo.get_instalacion().get_bateria(),
                                _modelo.get_instalacion().get_inversor(),
                                _modelo.get_instalacion().get_conductores()).dimensionar();;
    }
    
    @Override
    public void seHaCambiadoEleccionTipoInversor(){
        // ID and name go to the model. Efficiency and power fall back to 90 and 2000 for negative
        // query results and go to the view as ints, so a catalogue 93.5 shows as 93.
        int tipoInversorID = _vista.get_datosElementosAuxiliares().getTipoInversorID();
        String tipoInversorNombre = _vista.get_datosElementosAuxiliares().getTipoInversorNombre();
        float rendimientoInversor = _modelo.get_consultasBBDD().getRendimientoInversor( tipoInversorID );
        float potenciaNominalInversor = _modelo.get_consultasBBDD().getPotenciaNominalInversor( tipoInversorID );
        _modelo.get_instalacion().get_inversor().set_tipoInversorID( tipoInversorID );
        _modelo.get_instalacion().get_inversor().set_tipoInversorNombre( tipoInversorNombre );
        // Valores "por defecto"
        if( rendimientoInversor < 0){
            rendimientoInversor = 90.0F;
        }
        _vista.get_datosElementosAuxiliares().setRendimientoInversor( (int) rendimientoInversor );
        if( potenciaNominalInversor < 0){
            potenciaNominalInversor = 2000.0F;
        }
        _vista.get_datosElementosAuxiliares().setPotenciaInversor( (int) potenciaNominalInversor );
    }
    
    @Override
    public void seHaCambiadoPotenciaInversor(){
        float potenciaNominalInversor = _vista.get_datosElementosAuxiliares().getPotenciaInversor();
        // Power is stored as the view gives it, while efficiency below is converted from a
        // percentage.
        _modelo.get_instalacion().get_inversor().set_potenciaNominalInversor( potenciaNominalInversor );
    }
    
    @Override
    public void seHaCambiadoRendimientoInversor(){
        // A whole percentage becomes a fraction, for example 95 becomes 0.95.
        float rendimientoInversor = _vista.get_datosElementosAuxiliares().getRendimientoInversor()/100.0F;
        _modelo.get_instalacion().get_inversor().set_rendimientoInversor( rendimientoInversor );
    }
    
    @Override
    public void seHaCambiadoEleccionTipoBateria(){
        // ID and name go to the model. Capacity (default 200) and seasonal discharge depth
        // (default 80) go only to the view and are copied back by seHaCambiadoCapacidadBateriaAh
        // and seHaCambiadoProfMaxDescargaEstacional.
        int tipoBateriaID = _vista.get_datosElementosAuxiliares().getTipoBateriaID();
        String tipoBateriaNombre = _vista.get_datosElementosAuxiliares().getTipoBateriaNombre();
        int amperios = _modelo.get_consultasBBDD().getAmperiosBateria( tipoBateriaID );
        int profMaxDescargaEstacionalBateria = _modelo.get_consultasBBDD().getProfMaxDescargaEstacionalBateria( tipoBateriaID );
        
        _modelo.get_instalacion().get_bateria().set_tipoBateriaID( tipoBateriaID );
        _modelo.get_instalacion().get_bateria().set_tipoBateriaNombre( tipoBateriaNombre );
        // Valores "por defecto"
        if( amperios < 0){
            amperios = 200;
        }
        _vista.get_datosElementosAuxiliares().setCapacidadBateriaAh( amperios );
        
        if( profMaxDescargaEstacionalBateria < 0){
            profMaxDescargaEstacionalBateria = 80;
        }
        _vista.get_datosElementosAuxiliares().setProfMaxDescargaEstacional( profMaxDescargaEstacionalBateria );
        
    }
    
    @Override
    public void seHaCambiadoCantidadBaterias(){
        int cantidadBaterias = _vista.get_datosElementosAuxiliares().getCantidadBaterias();
        // Count, capacity and nominal voltage are stored unchanged as integers.
        _modelo.get_instalacion().get_bateria().set_cantidadBaterias( cantidadBaterias );
    }
    
    @Override
    public void seHaCambiadoCapacidadBateriaAh(){
        int capacidadBateria = _vista.get_datosElementosAuxiliares().getCapacidadBateriaAh();
        _modelo.get_instalacion().get_bateria().set_capacidadBateriaAh( capacidadBateria );
    }

    @Override
    public void seHaCambiadoTensionNominalBateria() {
        int tensionNominalBateria = _vista.get_datosElementosAuxiliares().getTensionNominalBateria();
        _modelo.get_instalacion().get_bateria().set_tensionNominalBateria(tensionNominalBateria);
    }
    @Override
    public void seHaCambiadoRendimientoBateria(){
        // Efficiency, daily and seasonal discharge depth and the temperature factor are all
        // entered as percentages and divided by 100, for example 80 becomes 0.8.
        float rendimientoBateria = _vista.get_datosElementosAuxiliares().getRendimientoBateria()/100.0F;
        _modelo.get_instalacion().get_bateria().set_rendimientoBateria( rendimientoBateria );
    }
    
    @Override
    public void seHaCambiadoProfMaxDescargaDiaria(){
        float profMaxDescargaDiaria = _vista.get_datosElementosAuxiliares().getProfMaxDescargaDiaria()/100.0F;
        _modelo.get_instalacion().get_bateria().set_profMaxDescargaDiariaBateria(profMaxDescargaDiaria);
    }
    
    @Override
    public void seHaCambiadoProfMaxDescargaEstacional(){
        float profMaxDescargaEstacional = _vista.get_datosElementosAuxiliares().getProfMaxDescargaEstacional()/100.0F;
        _modelo.get_instalacion().get_bateria().set_profMaxDescargaEstacionalBateria(profMaxDescargaEstacional);
    }
    
    @Override
    public void seHaCambiadoFactorCorreccionTemperatura(){
        float factorCorreccionTemperatura = _vista.get_datosElementosAuxiliares().getFactorCorreccionTemperatura()/100.0F;
        _modelo.get_instalacion().get_bateria().set_factorCorreccionPorTemperatura(factorCorreccionTemperatura);
    }
    
    @Override
    public void seHaCambiadoRendimientoConductores(){
        // Same percentage-to-fraction conversion for the conductor efficiency.
        float rendimientoConductores = _vista.get_datosElementosAuxiliares().getRendimientoConductores()/100.0F;
        _modelo.get_instalacion().get_conductores().set_rendimientoConductores(rendimientoConductores);
    }
    
    @Override
    public void seHaCambiadoDistancias(){
        /** Iteramos por el módelo y por las listas de la vista
         *  En el mísmo orden están ambas
         */
        Iterator i = _modelo.get_instalacion().get_conductores().get_tramos().get_listaTramos().iterator();
        // Both sequences are walked together. The model iterator advances for every section but
        // the spinner iterator only for available ones, so the view holds one spinner per
        // available section in model order.
        Iterator j = _vista.get_datosElementosAuxiliares().get_listaDistancias().iterator();
        
        // Stops when either side runs out. Example: sections A (available), B (not), C (available)
        // with spinners s1 and s2 give A = s1, B untouched and C = s2.
        while( i.hasNext() && j.hasNext() ){
            TramoCableado ti = (TramoCableado) i.next();
            if( ti.get_disponible() ){
                JSpinner tj = (JSpinner) j.next();
                ti.set_longitud( (float) tj.getValue() );
            }
        }
    }
     @Override
    public void seHaCambiadoMargenSeguridad(){
        // Read from the specific-installation panel but stored on the aerogenerador; 15 in the
        // view becomes 0.15.
        float margenSeguridad = _vista.get_datosEspecificosInstalacion().getMargenSeguridad()/100.0F;
        _modelo.get_instalacion().get_aerogenerador().set_margenSeguridad(margenSeguridad);
    }
    
    @Override
    public void seHaElegidoFinalizar(){
        /** Creamos el dimensionado de la instalación y efectuamos el proceso */
        Dimensionado dim = new Dimensionado( _modelo.get_instalacion() );
        // A new Dimensionado is built over the current installation on each call, so every finish
        // recomputes from the model's latest values.
        dim.dimensionar();
    }
    
    @Override
    public void seHaSolicitadoGenerarPDF(){
        // The destination path comes from the results panel; any generation error shows a message
        // and returns before the file is opened.
        String urlDestino = _vista.get_resultados().get_urlFicheroPdf();
        // Java requires the two specific catches before the general Exception, which reports the
        // raw message.
        try{
            _modelo.get_generadorPDF().generarPDF( urlDestino );
        }catch(FileNotFoundException fnfe){
            _vista.mostrarMensajeError("FALLO en la apertura del archivo pdf. Compruebe que el archivo que desea sobrescribir existe o si se encuentra abierto por otra aplicación.");
            return;
        }catch(ExceptionConverter ec){
            _vista.mostrarMensajeError("FALLO en la localización de fichero.");
            return;
        }catch(Exception ex){
            _vista.mostrarMensajeError( ex.getMessage() );
            return;
        }
        /* Abrimos para el usuario el pdf creado*/
        try{
            File path = new File(urlDestino);
            // Opens the file with the desktop's default handler; an IOException here is only
            // printed to standard error, since the PDF has already been written.
            Desktop.getDesktop().open(path);
        }catch (IOException ex) {
            System.err.println(ex);
        }
    }
    
    @Override
    public void cargarArchivo(Component c){
          String fichero="";
          // Reapplied on each call because the same filter and chooser also serve saving.
          _filtro.addExtension("xml");
          _filtro.setdescripcion("Archivos XML");
          _archiv.setFileFilter(_filtro);
          _archiv.setVisible(true);
          int returnVal = _archiv.showOpenDialog(c);
      	
          // A name without an extension gets .xml appended, so proyecto becomes proyecto.xml.
          if(returnVal == _archiv.APPROVE_OPTION)
          {
              fichero = _archiv.getSelectedFile().toString();
              if (_filtro.getExtension(_archiv.getSelectedFile()) == null)
              fichero +=".xml";
            //miro si el fichero tiene la extensión xml, sino se la añado
          }
	
	// The id/ref CycleStrategy matches the one in guardarArchivo, so objects written once with an
	// id and later as a ref are rebuilt as the same shared instance.
	Serializer serializer = new Persister(new CycleStrategy("id", "ref"));
	File result = new File(fichero);
        
	try {
            // Nothing is read unless the file exists and is readable; otherwise the method ends
            // without a message.
            if(result.exists() && result.canRead()){
                    //pedir instalación guardada y sustituirla por la cargada en el modelo
                    Instalacion ins = serializer.read(Instalacion.class, result);
                    // The model gets the loaded installation before the new view is built, so
                    // Vista_2 is constructed from it. The old window is hidden and then replaced.
                    _modelo.set_instalacion( ins );
                    // Ahora tenemos todo lo que necesitamos para generar una nueva vista
                    _vista.ocultaVentana();
                    _vista = new Vista_2(_modelo, this);
                    _vista.muestraVentana();
                    // Avisamos de que el modelo se ha actualizado
                    _modelo.vistaCambiada();
                    // Asks for a garbage collection after the old view and installation are
                    // dropped; the JVM may ignore the request.
                    System.gc();
            }
	} catch (Exception ex) {
            // Any failure here, whether reading the XML or building the view, is reported through
            // whatever view _vista holds at that point.
            _vista.mostrarMensajeError( "FALLO en la apertura del archivo." + ex.getMessage() );
	}
}
    
    @Override
    public void guardarArchivo(Component c){
        // Overwritten whenever the dialog is approved; otherwise the method returns before using
        // it.
        String r="ejemplo.xml";
      _filtro.addExtension("xml");
      _filtro.setdescripcion("Archivos XML");
      _archiv.setFileFilter(_filtro);
      _archiv.setVisible(true);
      int returnVal = _archiv.showSaveDialog(c);
      
      
      if(returnVal == _archiv.APPROVE_OPTION)
         {
              r = _archiv.getSelectedFile().toString();
              if (_filtro.getExtension(_archiv.getSelectedFile()) == null)
              r +=".xml";
              //miro si el fichero tiene la extensión xml, sino se la añado
         }
      // If the dialog is cancelled, nothing is written.
      else return;
	
	// Same strategy as loading: an object reachable from several places is written once with an id
	// and afterwards as a ref.
	Serializer serializer = new Persister(new CycleStrategy("id", "ref"));
	File result = new File(r);//Nombre elegido y extensión añadida automáticamente
        
	try {
            // Escribimos la instalación actual del modelo en el fichero
            serializer.write(_modelo.get_instalacion(), result);
	} catch (Exception ex) {
            // A failed write is reported to the user; the model is not touched.
            _vista.mostrarMensajeError( "FALLO al guardar el archivo." + ex.getMessage() );
	}
    }
    
    @Override
    public void terminarEjecucion(){
        // The connection is closed first because System.exit does not return and no later code
        // runs.
        ConexionSQLite.cerrarConexion();
        System.exit(0);
    }
}
