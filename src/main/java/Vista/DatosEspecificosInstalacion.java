/*
 * Builds and drives the Swing form for installation-specific data: a photovoltaic section with
 * panel and regulator model pickers and their electrical values, and a wind section with turbine
 * model, speeds, diameter, mounting height, regulator efficiency and safety margin. Every user
 * edit goes through a listener to a seHaCambiado method that forwards the event to the controller.
 * The class also observes four model objects and pushes their values back into the combos and
 * spinners through its set methods, so model-driven updates reach the controller through the same
 * listeners. The constructor builds the widgets, swaps in the database-backed combo models, hides
 * the sections, colors them and only then registers as observer. Which sections show is decided by
 * the installation type callback, and validarDatos checks only the visible ones.
 */
package Vista;

import Controlador.CRM;
import Controlador.ControladorInterface;

import Modelo.CategoriaInstalacion;
import Modelo.ModeloInterface;
import Modelo.ObservadorAerogenerador;
import Modelo.ObservadorPanelFV;
import Modelo.ObservadorReguladorFV;
import Modelo.ObservadorTipoInstalacion;
import Modelo.ResultSetComboBoxModel;
import Modelo.ResultSetComboBoxModelObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Registers itself with four model objects in the constructor, so its four observer callbacks can
 * run whenever the model changes after construction. Each callback writes into spinners and combos
 * whose listeners call the controller in turn.
 */
public class DatosEspecificosInstalacion extends Panel
						implements ObservadorTipoInstalacion, ObservadorPanelFV,
						ObservadorReguladorFV, ObservadorAerogenerador {
	
	/**
	 * Source of the installation objects and of the database queries that fill the three combos.
	 * It is read again on every observer callback rather than cached.
	 */
	ModeloInterface _modelo;
	/**
	 * Receives one call per edited field. The calls carry no argument, only which field changed;
	 * the values stay in the widgets and are exposed through the get methods.
	 */
	ControladorInterface _controlador;
	/**
	 * Supplies the RGB triples for the outer background and for the inner panels.
	 */
	VistaInterface _vista;
	
	/**
	 * Creates new form DatosEspecificosInstalacion
	 * @param modelo
	 * @param controlador
	 * @param vista
	 * @throws java.sql.SQLException
	 */
	public DatosEspecificosInstalacion(ModeloInterface modelo, ControladorInterface controlador, VistaInterface vista) throws SQLException {
		// The three references are stored before initComponents because it already reads _vista
		// for the background color.
		_modelo = modelo;
		_controlador = controlador;
		_vista = vista;		
		// Creates every widget. All later steps in the constructor touch these fields, so this has
		// to run before them.
		initComponents();
		
		// Replaces the placeholder item lists set in initComponents with models from the database
		// queries. The action handlers, the ID getters and the set...Seleccionado methods cast to
		// ResultSetComboBoxModel or ResultSetComboBoxModelObject, so they only work after these
		// three calls. A SQLException from a query ends construction.
		rellenarComboTipoPanelFV();
		rellenarComboTipoReguladorFV();
		rellenarComboTipoAerogenerador();
		
		// All four panels start hidden; TipoInstalacionCambiado shows them once the model has an
		// installation category.
		_panel_cantidadAerogeneradores.setVisible(false);
		_panel_cantidadPanelsFV.setVisible(false);
		_panel_datosInstEol.setVisible(false);
		_panel_datosInstFV.setVisible(false);
		
		// Must follow initComponents, since it colors panels created there.
		colorearPaneles();
		
		// Observers are registered last, so no model callback can reach a form whose widgets or
		// combo models are not yet in place.
		_modelo.get_instalacion().get_panelFV().registrarObservador(this);
		_modelo.get_instalacion().get_tipoInstalacion().registrarObservador(this);
		_modelo.get_instalacion().get_reguladorFV().registrarObservador(this);
		_modelo.get_instalacion().get_aerogenerador().registrarObservador(this);
	}
	
	/**
	 * Paints seven inner panels with one color from _vista.get_colorPaneles(), reading elements 0,
	 * 1 and 2 as red, green and blue; java.awt.Color rejects components outside 0 to 255 with an
	 * IllegalArgumentException. The outer form keeps the get_colorFondo color set in
	 * initComponents. Calling this again reapplies whatever triple _vista returns at that moment.
	 */
	@Override
	public void colorearPaneles() {
		_panel_datosInstFV.setBackground(new Color(_vista.get_colorPaneles()[0],
												   _vista.get_colorPaneles()[1],
												   _vista.get_colorPaneles()[2]));
		_panel_datosInstEol.setBackground(new Color(_vista.get_colorPaneles()[0],
													_vista.get_colorPaneles()[1],
													_vista.get_colorPaneles()[2]));
		_panel_cantidadAerogeneradores.setBackground(new Color(_vista.get_colorPaneles()[0],
																_vista.get_colorPaneles()[1],
																_vista.get_colorPaneles()[2]));
		_panel_cantidadPanelsFV.setBackground(new Color(_vista.get_colorPaneles()[0],
														_vista.get_colorPaneles()[1],
														_vista.get_colorPaneles()[2]));
		_panel_detallesPanelFV.setBackground(new Color(_vista.get_colorPaneles()[0],
														_vista.get_colorPaneles()[1],
														_vista.get_colorPaneles()[2]));
		_panel_detallesReguladorFV.setBackground(new Color(_vista.get_colorPaneles()[0],
														  _vista.get_colorPaneles()[1],
														  _vista.get_colorPaneles()[2]));
		_panel_detallesAerogenerador.setBackground(new Color(_vista.get_colorPaneles()[0],
															_vista.get_colorPaneles()[1],
															_vista.get_colorPaneles()[2]));
	}
	
	/**
	 * Replaces the whole combo model with a fresh one from the query, so any typed-in entry added
	 * by the action handler and the current selection are dropped. A SQLException from the query
	 * is passed on unchanged.
	 */
	public void rellenarComboTipoPanelFV() throws SQLException {
		_combo_tipoPanelFV.setModel(_modelo.get_consultasBBDD().rellenarComboTipoPanelFV());
	}
	
	/**
	 * Same as the panel combo, for regulator models.
	 */
	public void rellenarComboTipoReguladorFV() throws SQLException {
		_combo_tipoReguladorFV.setModel(_modelo.get_consultasBBDD().rellenarComboTipoReguladorFV());
	}
	
	/**
	 * Same as the panel combo, for turbine models.
	 */
	public void rellenarComboTipoAerogenerador() throws SQLException {
		_combo_tipoAerogenerador.setModel(_modelo.get_consultasBBDD().rellenarComboTipoAerogenerador());
	}
	
	/**
	 * Called from the panel combo's action handler. After notifying the controller it unlocks the
	 * voltage and current spinners; the nominal power spinner keeps the disabled state set in
	 * initComponents.
	 */
	public void seHaCambiadoEleccionTipoPanelFV() {
		_controlador.seHaCambiadoEleccionTipoPanelFV();
		_spin_tensionPMPPanelFV.setEnabled(true);
		_spin_corrientePMPPanelFV.setEnabled(true);
	}
	
	/**
	 * Runs on every value change of its spinner, including values written by PanelFVCambiado, so
	 * the controller also hears about model-driven updates. The other forwarding methods below
	 * behave the same way.
	 */
	public void seHaCambiadoPotenciaNominalPanelFV() {
		_controlador.seHaCambiadoPotenciaNominalPanelFV();
	}
	
	public void seHaCambiadoTensionPMPPanelFV() {
		_controlador.seHaCambiadoTensionPMPPanelFV();
	}
	
	public void seHaCambiadoCorrientePMPPanelFV() {
		_controlador.seHaCambiadoCorrientePMPPanelFV();
	}
	
	/**
	 * The count comes from a spinner bounded to 1 to 100, so zero and negative counts do not come
	 * from this field.
	 */
	public void seHaCambiadoCantidadPanelesFV() {
		_controlador.seHaCambiadoCantidadPanelesFV();
	}
	
	/**
	 * Orientation is kept by its spinner between -180 and 180 degrees.
	 */
	public void seHaCambiadoOrientacionPanelesFV() {
		_controlador.seHaCambiadoOrientacionPanelesFV();
	}
	
	/**
	 * Inclination is kept by its spinner between 0 and 70 degrees.
	 */
	public void seHaCambiadoInclinacionPanelesFV() {
		_controlador.seHaCambiadoInclinacionPanelesFV();
	}

	/**
	 * Same pattern as the panel handler: notify the controller, then unlock the one editable
	 * detail field of the regulator.
	 */
	public void seHaCambiadoEleccionTipoReguladorFV() {
		_controlador.seHaCambiadoEleccionTipoReguladorFV();
		_spin_corrientePicoMaxReguladorFV.setEnabled(true);
	}
	
	public void seHaCambiadoCorrientePicoMaxReguladorFV() {
		_controlador.seHaCambiadoCorrientePicoMaxReguladorFV();
	}

	/**
	 * Unlocks all six turbine detail spinners, efficiency included, once any turbine model entry
	 * is chosen or typed. The count, height and margin spinners are never disabled in this class,
	 * so they need no unlocking.
	 */
	public void seHaCambiadoEleccionTipoAerogenerador() {
		_controlador.seHaCambiadoEleccionTipoAerogenerador();
		
		_spin_potenciaNominalAG.setEnabled(true);
		_spin_veloArranqueAG.setEnabled(true);
		_spin_veloPotNominalAG.setEnabled(true);
		_spin_veloParadaAG.setEnabled(true);
		_spin_diametroAG.setEnabled(true);
		_spin_rendimientoReguladorEolico.setEnabled(true);
	}

	public void seHaCambiadoPotenciaNominalAG() {
		_controlador.seHaCambiadoPotenciaNominalAG();
	}

	public void seHaCambiadoVeloArranqueAG() {
		_controlador.seHaCambiadoVeloArranqueAG();
	}

	public void seHaCambiadoVeloPotNominalAG() {
		_controlador.seHaCambiadoVeloPotNominalAG();
	}

	public void seHaCambiadoVeloParadaAG() {
		_controlador.seHaCambiadoVeloParadaAG();
	}

	public void seHaCambiadoDiametroAG() {
		_controlador.seHaCambiadoDiametroAG();
	}

	public void seHaCambiadoCantidadAerogeneradores() {
		_controlador.seHaCambiadoCantidadAerogeneradores();
	}
	
	public void seHaCambiadoAlturaMontajeAerogenerador() {
		_controlador.seHaCambiadoAlturaMontajeAerogenerador();
	}

	/**
	 * Re-enables its own spinner after notifying, so any value change, including one written by
	 * AerogeneradorCambiado, leaves the efficiency field editable even before a turbine model is
	 * chosen.
	 */
	public void seHaCambiadoRendimientoReguladorEolico() {
		_controlador.seHaCambiadoRendimientoReguladorEolico();
		_spin_rendimientoReguladorEolico.setEnabled(true);
	}

	/**
	 * Unlike the turbine detail spinners, the margin spinner is enabled from the start, so this
	 * can fire before any turbine model is picked.
	 */
	public void seHaCambiadoMargenSeguridad() {
		_controlador.seHaCambiadoMargenSeguridad();
	}

	/**
	 * Shows only the photovoltaic section. Unlike TipoInstalacionCambiado, these three helpers
	 * leave the existing-installation subpanels as they are.
	 */
	public void seHaElegidoInstalacionFV() {
		setPanelDatosInstEolVisible(false);
		setPanelDatosInstFVVisible(true);
	}
	
	public void seHaElegidoInstalacionEol() {
		setPanelDatosInstFVVisible(false);
		setPanelDatosInstEolVisible(true);
	}
	
	/**
	 * Both sections are shown, so validarDatos then checks the fields of both.
	 */
	public void seHaElegidoInstalacionMixta() {
		setPanelDatosInstEolVisible(true);
		setPanelDatosInstFVVisible(true);
	}

	/**
	 * A selected index of 0 or more means the current item is an entry of the list, so the cast to
	 * ResultSetComboBoxModelObject holds once the database model is in place. With no selection,
	 * or typed text that matches no entry, the index is -1 and the method returns -1. Entries
	 * added by the action handlers are created with code -1 as well.
	 */
	public int getTipoPanelFVID() {
		if (_combo_tipoPanelFV.getSelectedIndex()>=0) {
			return ((ResultSetComboBoxModelObject)_combo_tipoPanelFV.getSelectedItem()).getCodigo();
		}
		return -1;
	}
	
	/**
	 * Reads the model's selected item, which for an editable combo can also hold typed text. A
	 * null item becomes the empty string, which validarDatos treats as no choice made.
	 */
	public String getTipoPanelFVNombre() {
		String nombre = "";
		if(_combo_tipoPanelFV.getModel().getSelectedItem() != null) {
			return _combo_tipoPanelFV.getModel().getSelectedItem().toString();
		}
		return nombre;
	}
	
	/**
	 * The cast unboxes an Integer, which matches the integer SpinnerNumberModel built in
	 * initComponents. If that model were switched to Float values, this cast would throw
	 * ClassCastException. The other int getters follow the same rule.
	 */
	public int getPotenciaNominalPanelFV(){
		return (int)_spin_potenciaNominalPanelFV.getValue();
	}
	
	/**
	 * The cast works because the voltage model is built from Float values. The same holds for the
	 * other float getters: current, regulator peak current and diameter.
	 */
	public float getTensionPMPPanelFV(){
		return (float)_spin_tensionPMPPanelFV.getValue();
	}
	
	public float getCorrientePMPPanelFV() {
		return (float)_spin_corrientePMPPanelFV.getValue();
	}
	
	public int getCantidadPanelesFV() {
		return (int)_spin_cantidadPanelesFV.getValue();
	}

	/**
	 * Whole degrees from -180 to 180.
	 */
	public int getOrientacionPanelesFV() {
		return (int)_spin_orientacionPanelesFV.getValue();
	}

	public int getInclinacionPanelesFV() {
		return (int)_spin_inclinacionPanelesFV.getValue();
	}

	/**
	 * Same rule as getTipoPanelFVID: -1 when the combo has no list entry selected.
	 */
	public int getTipoReguladorFVID() {
		if (_combo_tipoReguladorFV.getSelectedIndex()>=0) {
			return ((ResultSetComboBoxModelObject)_combo_tipoReguladorFV.getSelectedItem()).getCodigo();
		}
		return -1;
	}
	
	/**
	 * Same null-to-empty rule as getTipoPanelFVNombre.
	 */
	public String getTipoReguladorFVNombre() {
		String nombre = "";
		if(_combo_tipoReguladorFV.getModel().getSelectedItem() != null) {
			return _combo_tipoReguladorFV.getModel().getSelectedItem().toString();
		}
		return nombre;
	}		
	
	public float getCorrientePicoMaxReguladorFV() {
		return (float)_spin_corrientePicoMaxReguladorFV.getValue();
	}
	
	/**
	 * Same rule as getTipoPanelFVID, for the turbine combo.
	 */
	public int getTipoAerogeneradorID() {
		if (_combo_tipoAerogenerador.getSelectedIndex()>=0) {
			return ((ResultSetComboBoxModelObject)_combo_tipoAerogenerador.getSelectedItem()).getCodigo();
		}
		return -1;
	}
	
	public String getTipoAerogeneradorNombre() {
		String nombre = "";
		if(_combo_tipoAerogenerador.getModel().getSelectedItem() != null) {
			return _combo_tipoAerogenerador.getModel().getSelectedItem().toString();
		}
		return nombre;
	}
	
	public int getPotenciaNominalAG() {
		return (int)_spin_potenciaNominalAG.getValue();
	}

	/**
	 * Whole metres per second. validarDatos compares it with the nominal-power speed.
	 */
	public int getVeloArranqueAG() {
		return (int)_spin_veloArranqueAG.getValue();
	}

	public int getVeloPotNominalAG() {
		return (int)_spin_veloPotNominalAG.getValue();
	}

	public int getVeloParadaAG() {
		return (int)_spin_veloParadaAG.getValue();
	}

	/**
	 * Float, so fractional diameters such as 2.75 m come through unchanged.
	 */
	public float getDiametroAG() {
		return (float)_spin_diametroAG.getValue();
	}
	
	public int getCantidadAerogeneradores() {
		return (int)_spin_cantidadAerogeneradores.getValue();
	}

	/**
	 * Whole metres from 10 to 40.
	 */
	public int getAlturaMontajeAG() {
		return (int)_spin_alturaMontajeAG.getValue();
	}

	/**
	 * Whole percent from 1 to 99, starting at 94.
	 */
	public int getRendimientoReguladorEolico() {
		return (int)_spin_rendimientoReguladorEolico.getValue();
	}

	/**
	 * Whole percent, set in 5-point steps by the arrows.
	 */
	public int getMargenSeguridad() {
		return (int)_spin_margenSeguridad.getValue();
	}

	/**
	 * Looks up the entry by its database code. The observer callbacks call this only when the
	 * lookup succeeded and differs from the current selection. JComboBox.setSelectedItem notifies
	 * its action listeners, so this also runs _combo_tipoPanelFVActionPerformed and from there the
	 * controller.
	 */
	public void setPanelFVSeleccionado(int idPanelFV) {
		Object o = ((ResultSetComboBoxModel)_combo_tipoPanelFV.getModel()).searchSelectedItem(Integer.valueOf(idPanelFV));
    	_combo_tipoPanelFV.setSelectedItem(o);
    }

	/**
	 * Autoboxes to Integer, keeping the spinner's value type as the int getter expects. A value
	 * that differs from the current one fires the spinner's change listener, so the controller is
	 * notified of it too.
	 */
	public void setPotenciaNominalPanelFV(int valor){
		_spin_potenciaNominalPanelFV.setValue(valor);
	}
	
	/**
	 * Autoboxes to Float. An Integer here would break the float getter's cast.
	 */
	public void setTensionPMPPanelFV(float valor){
		_spin_tensionPMPPanelFV.setValue(valor);
	}
	
	public void setCorrientePMPPanelFV(float valor) {
		_spin_corrientePMPPanelFV.setValue(valor);
	}
	
	public void setCantidadPanelesFV(int valor){
		_spin_cantidadPanelesFV.setValue(valor);
	}
	
	public void setOrientacionPanelesFV(int valor){
		_spin_orientacionPanelesFV.setValue(valor);
	}
	
	public void setInclinacionPanelesFV(int valor){
		_spin_inclinacionPanelesFV.setValue(valor);
	}
	
	/**
	 * Same lookup and action-event behavior as setPanelFVSeleccionado, for regulator models.
	 */
	public void setReguladorFVSeleccionado(int idReguladorFV) {
		Object o = ((ResultSetComboBoxModel)_combo_tipoReguladorFV.getModel()).searchSelectedItem(Integer.valueOf(idReguladorFV));
    	_combo_tipoReguladorFV.setSelectedItem(o);
	}
	
	public void setCorrientePicoMaxReguladorFV(float valor) {
		_spin_corrientePicoMaxReguladorFV.setValue(valor);
	}
	
	/**
	 * Same lookup and action-event behavior as setPanelFVSeleccionado, for turbine models.
	 */
	public void setAerogeneradorSeleccionado(int idAerogenerador) {
		Object o = ((ResultSetComboBoxModel)_combo_tipoAerogenerador.getModel()).searchSelectedItem(Integer.valueOf(idAerogenerador));
    	_combo_tipoAerogenerador.setSelectedItem(o);
	}

	public void setPotenciaNominalAG(int valor) {
		_spin_potenciaNominalAG.setValue(valor);
	}

	public void setVeloArranqueAG(int valor) {
		_spin_veloArranqueAG.setValue(valor);
	}

	public void setVeloPotNominalAG(int valor) {
		_spin_veloPotNominalAG.setValue(valor);
	}

	public void setVeloParadaAG(int valor) {
		_spin_veloParadaAG.setValue(valor);
	}

	/**
	 * Autoboxes to Float to match the diameter spinner's model.
	 */
	public void setDiametroAG(float valor) {
		_spin_diametroAG.setValue(valor);
	}
	
	public void setCantidadAerogeneradores(int valor) {
		_spin_cantidadAerogeneradores.setValue(valor);
	}

	public void setAlturaMontajeAG(int valor) {
		_spin_alturaMontajeAG.setValue(valor);
	}

	/**
	 * Writing a new value also enables the spinner through seHaCambiadoRendimientoReguladorEolico.
	 */
	public void setRendimientoReguladorEolico(int valor) {
		_spin_rendimientoReguladorEolico.setValue(valor);
	}

	public void setMargenSeguridad(int valor) {
		_spin_margenSeguridad.setValue(valor);
	}

	/**
	 * The existing-installation subpanels sit inside the section panels, so each appears only when
	 * its section is visible too.
	 */
	private void setPanelCantidadPanelesFVVisible(boolean opc) {
		_panel_cantidadPanelsFV.setVisible(opc);
	}

	private void setPanelCantidadAerogeneradoresVisible(boolean opc) {
		_panel_cantidadAerogeneradores.setVisible(opc);
	}

	/**
	 * Este metodo oculta o despliega el Panel que contiene todos los datos correspondientes a la instalacion Fotovoltaica
	 * @param opc
	 */
	private void setPanelDatosInstFVVisible(boolean opc){
		_panel_datosInstFV.setVisible(opc);
	}
	
	/**
	 * Este metodo oculta o despliega el Panel que contiene todos los datos correspondientes a la instalacion Eolica
	 * @param opc
	 */
	private void setPanelDatosInstEolVisible(boolean opc){
		_panel_datosInstEol.setVisible(opc);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		// All widgets are created first, so the layout code below can nest panels in any order.
		// Each widget is added to its parent further down.
		_etiq_datos_especificos_instalacion = new JLabel();
		_panel_datosInstFV = new JPanel();
		_combo_tipoPanelFV = new JComboBox<String>();
		_combo_tipoReguladorFV = new JComboBox<String>();
		_etiq_tipoPanelFV = new JLabel();
		_etiq_tipoReguladorFV = new JLabel();
		_panel_cantidadPanelsFV = new JPanel();
		_etiq_cantidadPanelesFV = new JLabel();
		_spin_cantidadPanelesFV = new JSpinner();
		_etiq_orientacionPaneles = new JLabel();
		_spin_orientacionPanelesFV = new JSpinner();
		_etiq_inclinacionPaneles = new JLabel();
		_spin_inclinacionPanelesFV = new JSpinner();
		_etiq_gradosOrientacionPanelesFV = new JLabel();
		_etiq_gradosInclinacionPanelesFV = new JLabel();
		_panel_detallesPanelFV = new JPanel();
		_etiq_potenciaNominalPanelFV = new JLabel();
		_spin_potenciaNominalPanelFV = new JSpinner();
		_etiq_tensionPMPPanelFV = new JLabel();
		_spin_tensionPMPPanelFV = new JSpinner();
		_etiq_corrientePMPPanelFV = new JLabel();
		_spin_corrientePMPPanelFV = new JSpinner();
		_etiq_VtensionPMPPanelFV = new JLabel();
		_etiq_AhcorrientePMPPanelFV = new JLabel();
		_etiq_WpotenciaNominalPanelFV = new JLabel();
		_panel_detallesReguladorFV = new JPanel();
		_etiq_corrientePicoMaxReguladorFV = new JLabel();
		_spin_corrientePicoMaxReguladorFV = new JSpinner();
		_etiq_AhcorrientePicoMaxReguladorFV = new JLabel();
		_panel_datosInstEol = new JPanel();
		_combo_tipoAerogenerador = new JComboBox<String>();
		_etiq_tipoAerogenerador = new JLabel();
		_etiq_alturaMontajeAG = new JLabel();
		_etiq_rendimientoReguladorEolico = new JLabel();
		_panel_cantidadAerogeneradores = new JPanel();
		_etiq_cantidadAerogeneradores = new JLabel();
		_spin_cantidadAerogeneradores = new JSpinner();
		_spin_alturaMontajeAG = new JSpinner();
		_spin_rendimientoReguladorEolico = new JSpinner();
		_etiq_porcentajeRendimientoReguladorEolico = new JLabel();
		_etiq_mtsAlturaMontaje = new JLabel();
		_panel_detallesAerogenerador = new JPanel();
		_etiq_potenciaNominalAG = new JLabel();
		_spin_potenciaNominalAG = new JSpinner();
		_etiq_veloArranqueAG = new JLabel();
		_spin_veloArranqueAG = new JSpinner();
		_etiq_veloPotNominalAG = new JLabel();
		_spin_veloPotNominalAG = new JSpinner();
		_etiq_veloParadaAG = new JLabel();
		_spin_veloParadaAG = new JSpinner();
		_etiq_diametroAG = new JLabel();
		_spin_diametroAG = new JSpinner();
		_etiq_WpotenciaNominalAG = new JLabel();
		_etiq_m_s_veloArranqueAG = new JLabel();
		_etiq_m_s_veloPotNominalAG = new JLabel();
		_etiq_m_s_veloParadaAG = new JLabel();
		_etiq_m_diametroAG = new JLabel();
		_etiq_margenSeguridad = new JLabel();
		_spin_margenSeguridad = new JSpinner();
		_etiq_porcentaje_margenSeguridad = new JLabel();

		// Outer background from get_colorFondo; inner panels get get_colorPaneles later, in
		// colorearPaneles. The form uses a one-column grid with the title in row 0, the
		// photovoltaic section in row 1 and the wind section in row 2.
		setBackground(new Color(_vista.get_colorFondo()[0],
								    _vista.get_colorFondo()[1],
								    _vista.get_colorFondo()[2]));
		setLayout(new GridBagLayout());

		_etiq_datos_especificos_instalacion.setFont(new Font("Tahoma", 0, 18));
		_etiq_datos_especificos_instalacion.setText("DATOS ESPECÍFICOS INSTALACIÓN");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		add(_etiq_datos_especificos_instalacion, gridBagConstraints);
		
		///////////////////////////////////////
		// PANEL DE DATOS DE INSTALACION FV //
		/////////////////////////////////////
		
		_panel_datosInstFV.setBorder(BorderFactory.createTitledBorder(null, "Datos Instalación Fotovoltaica", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 14)));
		// Grid inside the photovoltaic section: column 0 holds labels and column 1 the widgets.
		// Rows are panel model (0), panel details (1), existing-installation subpanel (2),
		// regulator model (3) and regulator details (4).
		_panel_datosInstFV.setLayout(new GridBagLayout());

		// Editable, so a model name missing from the database can be typed; the action handler
		// turns such text into a list entry. The four placeholder items are replaced in the
		// constructor. The listener is attached after the model is set, so building the form sends
		// nothing to the controller.
		_combo_tipoPanelFV.setEditable(true);
		_combo_tipoPanelFV.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		_combo_tipoPanelFV.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				_combo_tipoPanelFVActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 45);
		_panel_datosInstFV.add(_combo_tipoPanelFV, gridBagConstraints);
		
		_combo_tipoReguladorFV.setEditable(true);
		_combo_tipoReguladorFV.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		_combo_tipoReguladorFV.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				_combo_tipoReguladorFVActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 45);
		_panel_datosInstFV.add(_combo_tipoReguladorFV, gridBagConstraints);
		
		_etiq_tipoPanelFV.setText("Modelo Panel FV");
		// Row labels get a fixed 250 by 14 size, so the label column has the same width in the
		// section and in the nested subpanels.
		_etiq_tipoPanelFV.setMaximumSize(new Dimension(250, 14));
		_etiq_tipoPanelFV.setMinimumSize(new Dimension(250, 14));
		_etiq_tipoPanelFV.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosInstFV.add(_etiq_tipoPanelFV, gridBagConstraints);
	
		_etiq_tipoReguladorFV.setText("Modelo Regulador FV");
		_etiq_tipoReguladorFV.setMaximumSize(new Dimension(250, 14));
		_etiq_tipoReguladorFV.setMinimumSize(new Dimension(250, 14));
		_etiq_tipoReguladorFV.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosInstFV.add(_etiq_tipoReguladorFV, gridBagConstraints);
		
		///////////////////////////////////////////////
		// ETIQ Y SPINNERS DE CANTIDAD PANELES FV //
		/////////////////////////////////////////////
		
		_panel_cantidadPanelsFV.setBorder(BorderFactory.createTitledBorder("Instalación existente"));
		_panel_cantidadPanelsFV.setMaximumSize(new Dimension(200, 14));
		_panel_cantidadPanelsFV.setMinimumSize(new Dimension(289, 100));
		_panel_cantidadPanelsFV.setPreferredSize(new Dimension(289, 100));
		// Own three-row grid: count, orientation and inclination, with degree signs in column 2.
		_panel_cantidadPanelsFV.setLayout(new GridBagLayout());
		
		_etiq_cantidadPanelesFV.setText("Cantidad de Paneles FV");
		_etiq_cantidadPanelesFV.setMaximumSize(new Dimension(250, 14));
		_etiq_cantidadPanelesFV.setMinimumSize(new Dimension(250, 14));
		_etiq_cantidadPanelesFV.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 20, 5, 5);
		_panel_cantidadPanelsFV.add(_etiq_cantidadPanelesFV, gridBagConstraints);
		
		// Whole number of installed panels, 1 to 100 in steps of 1, starting at 1.
		_spin_cantidadPanelesFV.setModel(new SpinnerNumberModel(1,
															1,
															100,
															1));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 5, 5);
		_panel_cantidadPanelsFV.add(_spin_cantidadPanelesFV, gridBagConstraints);
		// Each spinner listener only forwards to the matching seHaCambiado method. It fires for
		// user edits and for values written by the set methods alike.
		ChangeListener listenerCantidadPanelesFV = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoCantidadPanelesFV();
            }
        };
        _spin_cantidadPanelesFV.addChangeListener(listenerCantidadPanelesFV);
		
		_etiq_orientacionPaneles.setText("Orientación Paneles FV");
		_etiq_orientacionPaneles.setMaximumSize(new Dimension(250, 14));
		_etiq_orientacionPaneles.setMinimumSize(new Dimension(250, 14));
		_etiq_orientacionPaneles.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_cantidadPanelsFV.add(_etiq_orientacionPaneles, gridBagConstraints);
		
		// Orientation in degrees, -180 to 180, starting at 0. The step of 5 governs the arrow
		// buttons.
		_spin_orientacionPanelesFV.setModel(new SpinnerNumberModel(0,
																-180,
																180,
																5));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_cantidadPanelsFV.add(_spin_orientacionPanelesFV, gridBagConstraints);
		ChangeListener listenerOrientacionPanelesFV = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoOrientacionPanelesFV();
            }
        };
        _spin_orientacionPanelesFV.addChangeListener(listenerOrientacionPanelesFV);
		
		_etiq_inclinacionPaneles.setText("Inclinacion Paneles FV");
		_etiq_inclinacionPaneles.setMaximumSize(new Dimension(250, 14));
		_etiq_inclinacionPaneles.setMinimumSize(new Dimension(250, 14));
		_etiq_inclinacionPaneles.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 20, 10, 5);
		_panel_cantidadPanelsFV.add(_etiq_inclinacionPaneles, gridBagConstraints);
		
		// Inclination in degrees, 0 to 70, starting at 0 and moving in steps of 5 with the arrows.
		_spin_inclinacionPanelesFV.setModel(new SpinnerNumberModel(0,
																0,
																70,
																5));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 10, 5);
		_panel_cantidadPanelsFV.add(_spin_inclinacionPanelesFV, gridBagConstraints);
		ChangeListener listenerInclinacionPanelesFV = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoInclinacionPanelesFV();
            }
        };
        _spin_inclinacionPanelesFV.addChangeListener(listenerInclinacionPanelesFV);
        
		// Unit labels are 30 by 14 and sit in column 2, in the row of the spinner they belong to.
		_etiq_gradosOrientacionPanelesFV.setText("º");
		_etiq_gradosOrientacionPanelesFV.setMaximumSize(new Dimension(30, 14));
		_etiq_gradosOrientacionPanelesFV.setMinimumSize(new Dimension(30, 14));
		_etiq_gradosOrientacionPanelesFV.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_cantidadPanelsFV.add(_etiq_gradosOrientacionPanelesFV, gridBagConstraints);
		
		_etiq_gradosInclinacionPanelesFV.setText("º");
		_etiq_gradosInclinacionPanelesFV.setMaximumSize(new Dimension(30, 14));
		_etiq_gradosInclinacionPanelesFV.setMinimumSize(new Dimension(30, 14));
		_etiq_gradosInclinacionPanelesFV.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 10, 0);
		_panel_cantidadPanelsFV.add(_etiq_gradosInclinacionPanelesFV, gridBagConstraints);

		// The subpanel goes into row 2 of the photovoltaic section, between the panel details in
		// row 1 and the regulator model in row 3.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstFV.add(_panel_cantidadPanelsFV, gridBagConstraints);
		
		///////////////////////////////////////////////////////////
		// ETIQUETAS Y SPINNERS DE DETALLES DE UN PANEL FV //
		/////////////////////////////////////////////////////
		
		_panel_detallesPanelFV.setMaximumSize(new Dimension(200, 14));
		_panel_detallesPanelFV.setMinimumSize(new Dimension(289, 90));
		_panel_detallesPanelFV.setPreferredSize(new Dimension(289, 90));
		// Three rows: power, voltage and current, with units W, V and A in column 2.
		_panel_detallesPanelFV.setLayout(new GridBagLayout());
		
		_etiq_potenciaNominalPanelFV.setText("Potencia Nominal del Panel FV");
		_etiq_potenciaNominalPanelFV.setMaximumSize(new Dimension(250, 14));
		_etiq_potenciaNominalPanelFV.setMinimumSize(new Dimension(250, 14));
		_etiq_potenciaNominalPanelFV.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesPanelFV.add(_etiq_potenciaNominalPanelFV, gridBagConstraints);
		
		// Nominal panel power in whole watts, 0 to 1000, created disabled. Nothing in this class
		// enables it, so it changes only through setPotenciaNominalPanelFV.
		_spin_potenciaNominalPanelFV.setModel(new SpinnerNumberModel(0,
																	0,
																	1000,
																	1));
		_spin_potenciaNominalPanelFV.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 5, 5);
		_panel_detallesPanelFV.add(_spin_potenciaNominalPanelFV, gridBagConstraints);
		ChangeListener listenerpotenciaNominalPanelFV = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoPotenciaNominalPanelFV();
            }
        };
        _spin_potenciaNominalPanelFV.addChangeListener(listenerpotenciaNominalPanelFV);
		
		_etiq_tensionPMPPanelFV.setText("Tension en PMP del Panel FV");
		_etiq_tensionPMPPanelFV.setMaximumSize(new Dimension(250, 14));
		_etiq_tensionPMPPanelFV.setMinimumSize(new Dimension(250, 14));
		_etiq_tensionPMPPanelFV.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesPanelFV.add(_etiq_tensionPMPPanelFV, gridBagConstraints);
		
		// Voltage and current use Float bounds and a 0.01 step, so their values are Float and must
		// be read as float. Both stay disabled until a panel model entry is picked or typed.
		_spin_tensionPMPPanelFV.setModel(new SpinnerNumberModel(Float.valueOf(0.0f),
																Float.valueOf(0.0f),
																Float.valueOf(1000.0f),
																Float.valueOf(0.01f)));
		_spin_tensionPMPPanelFV.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_detallesPanelFV.add(_spin_tensionPMPPanelFV, gridBagConstraints);
		ChangeListener listenertensionPMPPanelFV = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoTensionPMPPanelFV();
            }
        };
        _spin_tensionPMPPanelFV.addChangeListener(listenertensionPMPPanelFV);
		
		_etiq_corrientePMPPanelFV.setText("Corriente en PMP del Panel FV");
		_etiq_corrientePMPPanelFV.setMaximumSize(new Dimension(250, 14));
		_etiq_corrientePMPPanelFV.setMinimumSize(new Dimension(250, 14));
		_etiq_corrientePMPPanelFV.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesPanelFV.add(_etiq_corrientePMPPanelFV, gridBagConstraints);
		
		_spin_corrientePMPPanelFV.setModel(new SpinnerNumberModel(Float.valueOf(0.0f),
																Float.valueOf(0.0f),
																Float.valueOf(1000.0f),
																Float.valueOf(0.01f)));
		_spin_corrientePMPPanelFV.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_detallesPanelFV.add(_spin_corrientePMPPanelFV, gridBagConstraints);
		ChangeListener listenercorrientePMPPanelFV = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoCorrientePMPPanelFV();
            }
        };
        _spin_corrientePMPPanelFV.addChangeListener(listenercorrientePMPPanelFV);
		
		_etiq_VtensionPMPPanelFV.setText("V");
		_etiq_VtensionPMPPanelFV.setMaximumSize(new Dimension(30, 14));
		_etiq_VtensionPMPPanelFV.setMinimumSize(new Dimension(30, 14));
		_etiq_VtensionPMPPanelFV.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesPanelFV.add(_etiq_VtensionPMPPanelFV, gridBagConstraints);

		_etiq_AhcorrientePMPPanelFV.setText("A");
		_etiq_AhcorrientePMPPanelFV.setMaximumSize(new Dimension(30, 14));
		_etiq_AhcorrientePMPPanelFV.setMinimumSize(new Dimension(30, 14));
		_etiq_AhcorrientePMPPanelFV.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesPanelFV.add(_etiq_AhcorrientePMPPanelFV, gridBagConstraints);

		_etiq_WpotenciaNominalPanelFV.setText("W");
		_etiq_WpotenciaNominalPanelFV.setMaximumSize(new Dimension(30, 14));
		_etiq_WpotenciaNominalPanelFV.setMinimumSize(new Dimension(30, 14));
		_etiq_WpotenciaNominalPanelFV.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesPanelFV.add(_etiq_WpotenciaNominalPanelFV, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstFV.add(_panel_detallesPanelFV, gridBagConstraints);
		
		///////////////////////////////////////////////////////////////
		// ETIQUETAS Y SPINNER DE DETALLES DE UN REGULADOR FV //
		/////////////////////////////////////////////////////////
		
		_panel_detallesReguladorFV.setMaximumSize(new Dimension(200, 14));
		_panel_detallesReguladorFV.setMinimumSize(new Dimension(289, 40));
		_panel_detallesReguladorFV.setPreferredSize(new Dimension(289, 40));
		_panel_detallesReguladorFV.setLayout(new GridBagLayout());
		
		_etiq_corrientePicoMaxReguladorFV.setText("Corriente en PMP del Regulador FV");
		_etiq_corrientePicoMaxReguladorFV.setMaximumSize(new Dimension(250, 14));
		_etiq_corrientePicoMaxReguladorFV.setMinimumSize(new Dimension(250, 14));
		_etiq_corrientePicoMaxReguladorFV.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesReguladorFV.add(_etiq_corrientePicoMaxReguladorFV, gridBagConstraints);
		
		// Regulator peak current as a Float from 0 to 1000, disabled until a regulator model is
		// picked or typed.
		_spin_corrientePicoMaxReguladorFV.setModel(new SpinnerNumberModel(Float.valueOf(0.0f),
																		Float.valueOf(0.0f),
																		Float.valueOf(1000.0f),
																		Float.valueOf(0.01f)));
		_spin_corrientePicoMaxReguladorFV.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_detallesReguladorFV.add(_spin_corrientePicoMaxReguladorFV, gridBagConstraints);
		ChangeListener listenerCorrientePicoMaxReguladorFV = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoCorrientePicoMaxReguladorFV();
            }
        };
        _spin_corrientePicoMaxReguladorFV.addChangeListener(listenerCorrientePicoMaxReguladorFV);
		
		_etiq_AhcorrientePicoMaxReguladorFV.setText("A");
		_etiq_AhcorrientePicoMaxReguladorFV.setMaximumSize(new Dimension(30, 14));
		_etiq_AhcorrientePicoMaxReguladorFV.setMinimumSize(new Dimension(30, 14));
		_etiq_AhcorrientePicoMaxReguladorFV.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesReguladorFV.add(_etiq_AhcorrientePicoMaxReguladorFV, gridBagConstraints);

		// Weight 0.3 gives the single-row regulator details less of the extra vertical space than
		// the panel details and the existing-installation subpanel, which have weight 1.0.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstFV.add(_panel_detallesReguladorFV, gridBagConstraints);

		// The photovoltaic section fills row 1 of the outer form and stretches both ways.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		add(_panel_datosInstFV, gridBagConstraints);
		
		///////////////////////////////////////////
		// PANEL DE DATOS DE INSTALACION EOL //
		///////////////////////////////////////
		
		_panel_datosInstEol.setBorder(BorderFactory.createTitledBorder(null, "Datos Instalación Eólica", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 14)));
		// Grid inside the wind section: labels in column 0, widgets in column 1, units in column
		// 2. Rows are turbine model (0), turbine details (1), existing-installation subpanel (2),
		// mounting height (3), regulator efficiency (4) and safety margin (5).
		_panel_datosInstEol.setLayout(new GridBagLayout());
		
		// Editable like the photovoltaic combos, with the same placeholder items replaced in the
		// constructor and the listener attached after the model.
		_combo_tipoAerogenerador.setEditable(true);
		_combo_tipoAerogenerador.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		_combo_tipoAerogenerador.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				_combo_tipoAerogeneradorActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_combo_tipoAerogenerador, gridBagConstraints);		

		_etiq_tipoAerogenerador.setText("Tipo Aerogenerador");
		_etiq_tipoAerogenerador.setMaximumSize(new Dimension(250, 14));
		_etiq_tipoAerogenerador.setMinimumSize(new Dimension(250, 14));
		_etiq_tipoAerogenerador.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosInstEol.add(_etiq_tipoAerogenerador, gridBagConstraints);
		
		_etiq_alturaMontajeAG.setText("Altura Montaje");
		_etiq_alturaMontajeAG.setMaximumSize(new Dimension(250, 14));
		_etiq_alturaMontajeAG.setMinimumSize(new Dimension(250, 14));
		_etiq_alturaMontajeAG.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosInstEol.add(_etiq_alturaMontajeAG, gridBagConstraints);
		
		_etiq_rendimientoReguladorEolico.setText("Rendimiento Regulador Eólico");
		_etiq_rendimientoReguladorEolico.setMaximumSize(new Dimension(250, 14));
		_etiq_rendimientoReguladorEolico.setMinimumSize(new Dimension(250, 14));
		_etiq_rendimientoReguladorEolico.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosInstEol.add(_etiq_rendimientoReguladorEolico, gridBagConstraints);
		
		////////////////////////////////////////////////////////
		// ETIQUETAS Y SPINNER DE CANTIDAD DE AEROGENERADORES //
		////////////////////////////////////////////////////////
		
		_panel_cantidadAerogeneradores.setBorder(BorderFactory.createTitledBorder("Instalación existente"));
		_panel_cantidadAerogeneradores.setLayout(new GridBagLayout());
		
		_etiq_cantidadAerogeneradores.setText("Cantidad de Aerogeneradores");
		_etiq_cantidadAerogeneradores.setMaximumSize(new Dimension(250, 14));
		_etiq_cantidadAerogeneradores.setMinimumSize(new Dimension(250, 14));
		_etiq_cantidadAerogeneradores.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_cantidadAerogeneradores.add(_etiq_cantidadAerogeneradores, gridBagConstraints);
		
		// Whole number of installed turbines, 1 to 100, starting at 1.
		_spin_cantidadAerogeneradores.setModel(new SpinnerNumberModel(1,
																	1,
																	100,
																	1));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_cantidadAerogeneradores.add(_spin_cantidadAerogeneradores, gridBagConstraints);
		ChangeListener listenerCantidadAG = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoCantidadAerogeneradores();
            }
        };
        _spin_cantidadAerogeneradores.addChangeListener(listenerCantidadAG);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		// Weight 0.2 keeps the one-row count subpanel small next to the turbine details, which
		// have weight 1.0.
		gridBagConstraints.weighty = 0.2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_panel_cantidadAerogeneradores, gridBagConstraints);
		
		// Mounting height in whole metres, 10 to 40, starting at 10. Unlike the detail spinners,
		// it is enabled from the start.
		_spin_alturaMontajeAG.setModel(new SpinnerNumberModel(10,
																10,
																40,
																1));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_spin_alturaMontajeAG, gridBagConstraints);
		ChangeListener listenerAlturaMontaje = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoAlturaMontajeAerogenerador();
            }
        };
        _spin_alturaMontajeAG.addChangeListener(listenerAlturaMontaje);
		
		// Efficiency in whole percent, 1 to 99, starting at 94. It starts disabled and is enabled
		// either by choosing a turbine model or by any change of its value.
		_spin_rendimientoReguladorEolico.setModel(new SpinnerNumberModel(94,
																		1,
																		99,
																		1));
		_spin_rendimientoReguladorEolico.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_spin_rendimientoReguladorEolico, gridBagConstraints);
		ChangeListener listenerRendimientoReguladorEolico = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoRendimientoReguladorEolico();
            }
        };
        _spin_rendimientoReguladorEolico.addChangeListener(listenerRendimientoReguladorEolico);
		
		_etiq_porcentajeRendimientoReguladorEolico.setText("%");
		_etiq_porcentajeRendimientoReguladorEolico.setMaximumSize(new Dimension(30, 14));
		_etiq_porcentajeRendimientoReguladorEolico.setMinimumSize(new Dimension(30, 14));
		_etiq_porcentajeRendimientoReguladorEolico.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_etiq_porcentajeRendimientoReguladorEolico, gridBagConstraints);
		
		_etiq_mtsAlturaMontaje.setText("mts");
		_etiq_mtsAlturaMontaje.setMaximumSize(new Dimension(30, 14));
		_etiq_mtsAlturaMontaje.setMinimumSize(new Dimension(30, 14));
		_etiq_mtsAlturaMontaje.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_etiq_mtsAlturaMontaje, gridBagConstraints);
		
		////////////////////////////////////////////////////
		// ETIQUETAS Y SPINNER DE DETALLES DE UN AEROGENERADOR //
		////////////////////////////////////////////////////////
		
		
		_panel_detallesAerogenerador.setMaximumSize(new Dimension(200, 14));
		_panel_detallesAerogenerador.setMinimumSize(new Dimension(289, 150));
		_panel_detallesAerogenerador.setPreferredSize(new Dimension(289, 150));
		// Five rows: rated power, start speed, nominal-power speed, stop speed and diameter, with
		// units in column 2.
		_panel_detallesAerogenerador.setLayout(new GridBagLayout());
		
		_etiq_potenciaNominalAG.setText("Potencia Nominal del Aerogenerador");
		_etiq_potenciaNominalAG.setMaximumSize(new Dimension(250, 14));
		_etiq_potenciaNominalAG.setMinimumSize(new Dimension(250, 14));
		_etiq_potenciaNominalAG.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesAerogenerador.add(_etiq_potenciaNominalAG, gridBagConstraints);
		
		// Rated power in whole watts, 1 to 90000, disabled until a turbine model is chosen.
		_spin_potenciaNominalAG.setModel(new SpinnerNumberModel(1,
																1,
																90000,
																1));
		_spin_potenciaNominalAG.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 5, 5);
		_panel_detallesAerogenerador.add(_spin_potenciaNominalAG, gridBagConstraints);
		ChangeListener listenerpotenciaNominalAG = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoPotenciaNominalAG();
            }
        };
        _spin_potenciaNominalAG.addChangeListener(listenerpotenciaNominalAG);

		_etiq_veloArranqueAG.setText("Velocidad de Arranque del Aerogenerador");
		_etiq_veloArranqueAG.setMaximumSize(new Dimension(250, 14));
		_etiq_veloArranqueAG.setMinimumSize(new Dimension(250, 14));
		_etiq_veloArranqueAG.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesAerogenerador.add(_etiq_veloArranqueAG, gridBagConstraints);
		
		// The three speeds are whole m/s from 1 to 100 and all start at 1. validarDatos requires
		// start below nominal-power speed below stop, which the shared initial value does not
		// meet, so distinct speeds have to come from a turbine model or from the user.
		_spin_veloArranqueAG.setModel(new SpinnerNumberModel(1,
															1,
															100,
															1));
		_spin_veloArranqueAG.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_detallesAerogenerador.add(_spin_veloArranqueAG, gridBagConstraints);
		ChangeListener listenerVeloArranqueAG = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoVeloArranqueAG();
            }
        };
        _spin_veloArranqueAG.addChangeListener(listenerVeloArranqueAG);
		
		_etiq_veloPotNominalAG.setText("Velocidad de Potencia Nominal del Aerogenerador");
		_etiq_veloPotNominalAG.setMaximumSize(new Dimension(250, 14));
		_etiq_veloPotNominalAG.setMinimumSize(new Dimension(250, 14));
		_etiq_veloPotNominalAG.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesAerogenerador.add(_etiq_veloPotNominalAG, gridBagConstraints);
		
		_spin_veloPotNominalAG.setModel(new SpinnerNumberModel(1,
															1,
															100,
															1));
		_spin_veloPotNominalAG.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_detallesAerogenerador.add(_spin_veloPotNominalAG, gridBagConstraints);
		ChangeListener listenerVeloPotNominalAG = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoVeloPotNominalAG();
            }
        };
        _spin_veloPotNominalAG.addChangeListener(listenerVeloPotNominalAG);
		
		_etiq_veloParadaAG.setText("Velocidad de Parada del Aerogenerador");
		_etiq_veloParadaAG.setMaximumSize(new Dimension(250, 14));
		_etiq_veloParadaAG.setMinimumSize(new Dimension(250, 14));
		_etiq_veloParadaAG.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesAerogenerador.add(_etiq_veloParadaAG, gridBagConstraints);
		
		_spin_veloParadaAG.setModel(new SpinnerNumberModel(1,
															1,
															100,
															1));
		_spin_veloParadaAG.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_detallesAerogenerador.add(_spin_veloParadaAG, gridBagConstraints);
		ChangeListener listenerVeloParadaAG = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoVeloParadaAG();
            }
        };
        _spin_veloParadaAG.addChangeListener(listenerVeloParadaAG);
		
		_etiq_diametroAG.setText("Diametro del Aerogenerador");
		_etiq_diametroAG.setMaximumSize(new Dimension(250, 14));
		_etiq_diametroAG.setMinimumSize(new Dimension(250, 14));
		_etiq_diametroAG.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		_panel_detallesAerogenerador.add(_etiq_diametroAG, gridBagConstraints);
		
		// Diameter in metres as a Float from 0 to 100 with a 0.01 step, disabled until a turbine
		// model is chosen.
		_spin_diametroAG.setModel(new SpinnerNumberModel(Float.valueOf(0.0f),
														Float.valueOf(0.0f),
														Float.valueOf(100.0f),
														Float.valueOf(0.01f)));
		_spin_diametroAG.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_detallesAerogenerador.add(_spin_diametroAG, gridBagConstraints);
		ChangeListener listenerDiametroAG = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoDiametroAG();
            }
        };
        _spin_diametroAG.addChangeListener(listenerDiametroAG);
		
		_etiq_WpotenciaNominalAG.setText("W");
		_etiq_WpotenciaNominalAG.setMaximumSize(new Dimension(30, 14));
		_etiq_WpotenciaNominalAG.setMinimumSize(new Dimension(30, 14));
		_etiq_WpotenciaNominalAG.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesAerogenerador.add(_etiq_WpotenciaNominalAG, gridBagConstraints);

		_etiq_m_s_veloArranqueAG.setText("m/s");
		_etiq_m_s_veloArranqueAG.setMaximumSize(new Dimension(30, 14));
		_etiq_m_s_veloArranqueAG.setMinimumSize(new Dimension(30, 14));
		_etiq_m_s_veloArranqueAG.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesAerogenerador.add(_etiq_m_s_veloArranqueAG, gridBagConstraints);

		_etiq_m_s_veloPotNominalAG.setText("m/s");
		_etiq_m_s_veloPotNominalAG.setMaximumSize(new Dimension(30, 14));
		_etiq_m_s_veloPotNominalAG.setMinimumSize(new Dimension(30, 14));
		_etiq_m_s_veloPotNominalAG.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesAerogenerador.add(_etiq_m_s_veloPotNominalAG, gridBagConstraints);

		_etiq_m_s_veloParadaAG.setText("m/s");
		_etiq_m_s_veloParadaAG.setMaximumSize(new Dimension(30, 14));
		_etiq_m_s_veloParadaAG.setMinimumSize(new Dimension(30, 14));
		_etiq_m_s_veloParadaAG.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesAerogenerador.add(_etiq_m_s_veloParadaAG, gridBagConstraints);

		_etiq_m_diametroAG.setText("m");
		_etiq_m_diametroAG.setMaximumSize(new Dimension(30, 14));
		_etiq_m_diametroAG.setMinimumSize(new Dimension(30, 14));
		_etiq_m_diametroAG.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		_panel_detallesAerogenerador.add(_etiq_m_diametroAG, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_panel_detallesAerogenerador, gridBagConstraints);
		
		////////////////////////////////////////////
		// ETIQUETAS Y SPINNER DE MARGEN SEGURIDAD AEROGENERADORES //
		////////////////////////////////////////////////////////

		_etiq_margenSeguridad.setText("Margen de Seguridad");
		_etiq_margenSeguridad.setMaximumSize(new Dimension(250, 14));
		_etiq_margenSeguridad.setMinimumSize(new Dimension(250, 14));
		_etiq_margenSeguridad.setPreferredSize(new Dimension(250, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosInstEol.add(_etiq_margenSeguridad, gridBagConstraints);

		// Starts at 5 and is editable from the start, unlike the turbine detail spinners.
		_spin_margenSeguridad.setModel(new SpinnerNumberModel(5,
															5,
															15,
															5));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_spin_margenSeguridad, gridBagConstraints);
		ChangeListener listenerMargenSeguridad = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
            	seHaCambiadoMargenSeguridad();
            }
        };
        _spin_margenSeguridad.addChangeListener(listenerMargenSeguridad);
        
		_etiq_porcentaje_margenSeguridad.setText("%");
		_etiq_porcentaje_margenSeguridad.setMaximumSize(new Dimension(30, 14));
		_etiq_porcentaje_margenSeguridad.setMinimumSize(new Dimension(30, 14));
		_etiq_porcentaje_margenSeguridad.setPreferredSize(new Dimension(30, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		_panel_datosInstEol.add(_etiq_porcentaje_margenSeguridad, gridBagConstraints);
		
		// The wind section fills row 2 of the outer form and stretches both ways.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		add(_panel_datosInstEol, gridBagConstraints);
	}

	/**
	 * Runs on every action event of the combo: a list entry picked, typed text committed, or an
	 * entry selected by setPanelFVSeleccionado. The editor text, not the selected item, is the
	 * name that gets checked, so a name already in the list goes straight to
	 * seHaCambiadoEleccionTipoPanelFV.
	 */
	private void _combo_tipoPanelFVActionPerformed(ActionEvent evt) {
		ResultSetComboBoxModel cb = (ResultSetComboBoxModel)_combo_tipoPanelFV.getModel();
		String nombre = _combo_tipoPanelFV.getEditor().getItem().toString();
		// Un nombre escrito que no esta en la lista se anade con codigo -1
		int codigo = -1;
		if (cb.searchSelectedItem(nombre) == null) {
			// The entry for code -1 is removed before a new one with that code is added, so
			// repeated unknown names do not pile up: typing X and then Y leaves one code -1 entry,
			// named Y.
			cb.removeElement(codigo);
			cb.addElement(codigo, nombre);
			// The new entry is selected by looking it up through its code, so getTipoPanelFVNombre
			// returns the typed name afterwards.
			cb.setSelectedItem(cb.searchSelectedItem(Integer.valueOf(codigo)));
		}
		// Called for known and new names alike, so the voltage and current spinners are enabled
		// either way.
		seHaCambiadoEleccionTipoPanelFV();
	}
	
	/**
	 * Same steps as the panel handler, for regulator models. It ends by enabling the peak current
	 * spinner.
	 */
	private void _combo_tipoReguladorFVActionPerformed(ActionEvent evt) {
        ResultSetComboBoxModel cb = (ResultSetComboBoxModel)_combo_tipoReguladorFV.getModel();
		String nombre = _combo_tipoReguladorFV.getEditor().getItem().toString();
		int codigo = -1;
		if (cb.searchSelectedItem(nombre) == null) {
			cb.removeElement(codigo);
			cb.addElement(codigo, nombre);
			cb.setSelectedItem(cb.searchSelectedItem(Integer.valueOf(codigo)));
		}
		seHaCambiadoEleccionTipoReguladorFV();
    }
	
	/**
	 * Same steps as the panel handler, for turbine models. It ends by enabling the six turbine
	 * detail spinners.
	 */
	private void _combo_tipoAerogeneradorActionPerformed(ActionEvent evt) {
		ResultSetComboBoxModel cb = (ResultSetComboBoxModel)_combo_tipoAerogenerador.getModel();
		String nombre = _combo_tipoAerogenerador.getEditor().getItem().toString();
		int codigo = -1;
		if (cb.searchSelectedItem(nombre) == null) {
			cb.removeElement(codigo);
			cb.addElement(codigo, nombre);
			cb.setSelectedItem(cb.searchSelectedItem(Integer.valueOf(codigo)));
		}
		seHaCambiadoEleccionTipoAerogenerador();
	}

	/**
	 * Checks only the sections whose visible flag is set, in a fixed order, and stops at the first
	 * failure after posting one message through CRM.nuevoMensaje. On success it posts the empty
	 * string, replacing any earlier message. isVisible reads the panel's own flag, so a section
	 * counts even when the form itself is not on screen.
	 */
	@Override
	public boolean validarDatos() {
		if (_panel_datosInstFV.isVisible()) {
			// An empty name means nothing was chosen or typed. A typed unknown name passes, since
			// the action handler has added it as a code -1 entry.
			if (getTipoPanelFVNombre().equals("")) {
				CRM.nuevoMensaje("Debe elegir un Modelo de Panel Fotovoltaico.");
				return false;
			}
			if (getTipoReguladorFVNombre().equals("")) {
				CRM.nuevoMensaje("Debe elegir un Modelo de Regulador Fotovoltaico.");
				return false;
			}
		}
		if (_panel_datosInstEol.isVisible()) {
			if (getTipoAerogeneradorNombre().equals("")) {
				CRM.nuevoMensaje("Debe elegir un Modelo de Aerogenerador.");
				return false;
			}
			// Speeds must rise strictly. Start 3, nominal 12 and stop 25 passes. Start 12 with
			// nominal 12 fails here, and nominal 12 with stop 12 fails at the next check.
			if (getVeloArranqueAG() >= getVeloPotNominalAG()) {
				CRM.nuevoMensaje("La velocidad de Potencia Nominal del aerogenerador ha de ser mayor que la de arranque");
				return false;
			}
			if (getVeloParadaAG() <= getVeloPotNominalAG()) {
				CRM.nuevoMensaje("La velocidad de Parada del aerogenerador ha de ser mayor que la de Potencia Nominal");
				return false;
			}
		}
		CRM.nuevoMensaje("");
		return true;
	}
	
	/**
	 * Pulls the current panel data from the model into the form. The combo is reselected only when
	 * the model's code is in the list and differs from the current selection, because selecting
	 * fires the combo's action handler and with it a controller call. An unknown code leaves the
	 * current selection as it is.
	 */
	@Override
	public void PanelFVCambiado() {
		ResultSetComboBoxModelObject cb = ((ResultSetComboBoxModel)_combo_tipoPanelFV.getModel()).
												searchSelectedItem(Integer.valueOf(_modelo.get_instalacion().get_panelFV().get_tipoPanelFVID()));
		if (cb != null && !cb.equals((ResultSetComboBoxModelObject)_combo_tipoPanelFV.getModel().getSelectedItem())) {
			setPanelFVSeleccionado(_modelo.get_instalacion().get_panelFV().get_tipoPanelFVID());
		}
		
		// Each set call below that changes a spinner value fires that spinner's listener, so the
		// controller is notified field by field in this order: power, voltage, current, count,
		// orientation, inclination.
		setPotenciaNominalPanelFV(_modelo.get_instalacion().get_panelFV().get_potenciaNominalPanelFV());
		setTensionPMPPanelFV(_modelo.get_instalacion().get_panelFV().get_tensionModuloPMP());
		setCorrientePMPPanelFV(_modelo.get_instalacion().get_panelFV().get_corrienteModuloPMP());
		setCantidadPanelesFV(_modelo.get_instalacion().get_panelFV().get_numPanelesFVInstalados());
		setOrientacionPanelesFV(_modelo.get_instalacion().get_panelFV().get_orientacionPanelesFV());
		setInclinacionPanelesFV(_modelo.get_instalacion().get_panelFV().get_inclinacionPanelesFV());
	}
	
	/**
	 * Both sections are hidden first, so switching from MIXTA to FV hides the wind section. FV and
	 * MIXTA then show the photovoltaic section, and EOL and MIXTA the wind section. With a null
	 * category both stay hidden and the subpanel flags are left unchanged.
	 */
	@Override
	public void TipoInstalacionCambiado() {
		setPanelDatosInstFVVisible(false);
		setPanelDatosInstEolVisible(false);
		if (_modelo.get_instalacion().get_tipoInstalacion().get_categoriaInstalacion()!=null) {
			if (_modelo.get_instalacion().get_tipoInstalacion().get_categoriaInstalacion().equals(CategoriaInstalacion.FV) ||
					_modelo.get_instalacion().get_tipoInstalacion().get_categoriaInstalacion().equals(CategoriaInstalacion.MIXTA)) {
				setPanelDatosInstFVVisible(true);
			}
			if (_modelo.get_instalacion().get_tipoInstalacion().get_categoriaInstalacion().equals(CategoriaInstalacion.EOL) ||
					_modelo.get_instalacion().get_tipoInstalacion().get_categoriaInstalacion().equals(CategoriaInstalacion.MIXTA)) {
				setPanelDatosInstEolVisible(true);
			}
			
			// One flag drives both existing-installation subpanels. Each shows only inside a
			// visible section, so with EOL and the flag true only the turbine count appears.
			boolean esComprobacion = _modelo.get_instalacion().get_tipoInstalacion().get_esComprobacion();
			setPanelCantidadPanelesFVVisible(esComprobacion);
			setPanelCantidadAerogeneradoresVisible(esComprobacion);
		}
	}
	
	/**
	 * Same lookup-then-select rule as PanelFVCambiado, then the peak current is pushed. A changed
	 * value reaches the controller through the spinner listener.
	 */
	@Override
	public void ReguladorFVCambiado() {
		ResultSetComboBoxModelObject cb = ((ResultSetComboBoxModel)_combo_tipoReguladorFV.getModel()).
												searchSelectedItem(Integer.valueOf(_modelo.get_instalacion().get_reguladorFV().get_tipoReguladorID()));
		if (cb != null && !cb.equals((ResultSetComboBoxModelObject)_combo_tipoReguladorFV.getModel().getSelectedItem())) {
			setReguladorFVSeleccionado(_modelo.get_instalacion().get_reguladorFV().get_tipoReguladorID());
		}
		setCorrientePicoMaxReguladorFV(_modelo.get_instalacion().get_reguladorFV().get_corrientePicoMaxRegulador());
	}

	/**
	 * Same reselect rule as PanelFVCambiado, then the turbine figures are copied into the
	 * spinners, each changed one notifying the controller.
	 */
	@Override
	public void AerogeneradorCambiado() {
		ResultSetComboBoxModelObject cb = ((ResultSetComboBoxModel)_combo_tipoAerogenerador.getModel()).
												searchSelectedItem(Integer.valueOf(_modelo.get_instalacion().get_aerogenerador().get_tipoAerogeneradorID()));
		if (cb != null && !cb.equals((ResultSetComboBoxModelObject)_combo_tipoAerogenerador.getModel().getSelectedItem())) {
			setAerogeneradorSeleccionado(_modelo.get_instalacion().get_aerogenerador().get_tipoAerogeneradorID());
		}
		// Power and the three speeds are cut to whole numbers by intValue, not rounded: 2500.9 W
		// shows as 2500 and a start speed of 3.7 as 3. Two speeds that differ only in their
		// fraction, such as 3.2 and 3.8, both show as 3 and then fail validarDatos.
		setPotenciaNominalAG(((Float)_modelo.get_instalacion().get_aerogenerador().get_potNominal()).intValue());
		setVeloArranqueAG(((Float)_modelo.get_instalacion().get_aerogenerador().get_veloArranque()).intValue());
		setVeloPotNominalAG(((Float)_modelo.get_instalacion().get_aerogenerador().get_veloPotNominal()).intValue());
		setVeloParadaAG(((Float)_modelo.get_instalacion().get_aerogenerador().get_veloParada()).intValue());
		// Diameter keeps its fraction because its spinner holds Float.
		setDiametroAG(_modelo.get_instalacion().get_aerogenerador().get_diametro());
		setCantidadAerogeneradores(_modelo.get_instalacion().get_aerogenerador().get_numAerogeneradoresInstalados());
		setAlturaMontajeAG(_modelo.get_instalacion().get_aerogenerador().get_alturaMontaje());
		// The model holds efficiency and margin as fractions and the spinners hold whole percent.
		// The efficiency is rounded, so 0.53 shows as 53 and 0.945 as 95; the margin is truncated,
		// and a margin of 0.10 becomes 10. The margin spinner only takes 5, 10 or 15.
		setRendimientoReguladorEolico(Math.round(_modelo.get_instalacion().get_aerogenerador().get_rendimientoReguladorEolico()*100.0f));
		setMargenSeguridad(((Float)(_modelo.get_instalacion().get_aerogenerador().get_margenSeguridad()*100.0f)).intValue());
	}

	// Declaración de Variables
	private JComboBox _combo_tipoAerogenerador;
	/**
	 * Raw JComboBox type. Entries read from these combos are cast to ResultSetComboBoxModelObject
	 * after construction, even though initComponents creates them as JComboBox<String>.
	 */
	private JComboBox _combo_tipoPanelFV;
	private JComboBox _combo_tipoReguladorFV;
	private JLabel _etiq_AhcorrientePMPPanelFV;
	private JLabel _etiq_AhcorrientePicoMaxReguladorFV;
	private JLabel _etiq_VtensionPMPPanelFV;
	private JLabel _etiq_WpotenciaNominalAG;
	private JLabel _etiq_WpotenciaNominalPanelFV;
	private JLabel _etiq_alturaMontajeAG;
	private JLabel _etiq_cantidadAerogeneradores;
	private JLabel _etiq_cantidadPanelesFV;
	private JLabel _etiq_corrientePMPPanelFV;
	private JLabel _etiq_corrientePicoMaxReguladorFV;
	private JLabel _etiq_datos_especificos_instalacion;
	private JLabel _etiq_diametroAG;
	private JLabel _etiq_gradosInclinacionPanelesFV;
	private JLabel _etiq_gradosOrientacionPanelesFV;
	private JLabel _etiq_inclinacionPaneles;
	private JLabel _etiq_m_diametroAG;
	private JLabel _etiq_m_s_veloArranqueAG;
	private JLabel _etiq_m_s_veloParadaAG;
	private JLabel _etiq_m_s_veloPotNominalAG;
	private JLabel _etiq_margenSeguridad;
	private JLabel _etiq_mtsAlturaMontaje;
	private JLabel _etiq_orientacionPaneles;
	private JLabel _etiq_porcentajeRendimientoReguladorEolico;
	private JLabel _etiq_porcentaje_margenSeguridad;
	private JLabel _etiq_potenciaNominalAG;
	private JLabel _etiq_potenciaNominalPanelFV;
	private JLabel _etiq_rendimientoReguladorEolico;
	private JLabel _etiq_tensionPMPPanelFV;
	private JLabel _etiq_tipoAerogenerador;
	private JLabel _etiq_tipoPanelFV;
	private JLabel _etiq_tipoReguladorFV;
	private JLabel _etiq_veloArranqueAG;
	private JLabel _etiq_veloParadaAG;
	private JLabel _etiq_veloPotNominalAG;
	/**
	 * Existing-installation subpanels, shown only while the installation type's get_esComprobacion
	 * is true.
	 */
	private JPanel _panel_cantidadAerogeneradores;
	private JPanel _panel_cantidadPanelsFV;
	private JPanel _panel_datosInstEol;
	private JPanel _panel_datosInstFV;
	private JPanel _panel_detallesAerogenerador;
	private JPanel _panel_detallesPanelFV;
	private JPanel _panel_detallesReguladorFV;
	/**
	 * Each spinner's value type is fixed by the model set in initComponents: Integer everywhere
	 * except voltage, current, regulator peak current and diameter, which are Float. The getters'
	 * casts and the setters' parameter types depend on this split.
	 */
	private JSpinner _spin_alturaMontajeAG;
	private JSpinner _spin_cantidadAerogeneradores;
	private JSpinner _spin_cantidadPanelesFV;
	private JSpinner _spin_corrientePMPPanelFV;
	private JSpinner _spin_corrientePicoMaxReguladorFV;
	private JSpinner _spin_diametroAG;
	private JSpinner _spin_inclinacionPanelesFV;
	private JSpinner _spin_margenSeguridad;
	private JSpinner _spin_orientacionPanelesFV;
	private JSpinner _spin_potenciaNominalAG;
	private JSpinner _spin_potenciaNominalPanelFV;
	private JSpinner _spin_rendimientoReguladorEolico;
	private JSpinner _spin_tensionPMPPanelFV;
	private JSpinner _spin_veloArranqueAG;
	private JSpinner _spin_veloParadaAG;
	private JSpinner _spin_veloPotNominalAG;
	// Fin de Declaración de Variables
}
