/*
 * Builds a Swing form for a client's and a company's contact details and keeps it in step with the
 * model in both directions. The constructor builds the widgets, colours the two inner boxes from
 * the view's palette and only then registers the form as an observer of the installation's client
 * and company objects. Keystrokes in any field tell the controller which datum changed. Model
 * notifications come back through DatosPersonalesCambiados, which pushes every model value into
 * the fields through setters that leave unchanged text alone. validarDatos checks the three
 * required fields and reports the first missing one through CRM.
 */
package Vista;

import Controlador.CRM;
import Controlador.ControladorInterface;

import Modelo.ModeloInterface;
import Modelo.ObservadorDatosPersonales;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Overrides colorearPaneles and validarDatos from its supertypes and implements
 * ObservadorDatosPersonales so the model can call DatosPersonalesCambiados. The values shown live
 * in the text fields themselves; beyond the widgets, the only state is the three collaborator
 * references.
 */
public class DatosPersonales extends Panel implements ObservadorDatosPersonales {

	private static final long serialVersionUID = 1L;

	/**
	 * Gives access to the installation whose client and company objects fill the form; it is read
	 * at construction to register as observer and again on every notification.
	 */
	ModeloInterface _modelo;
	/**
	 * Receives one seHaCambiado* call per key event, naming the datum whose field was touched; the
	 * calls carry no text.
	 */
	ControladorInterface _controlador;
	/**
	 * Supplies the background and box colours; it must be assigned before initComponents runs,
	 * because that method already reads get_colorFondo.
	 */
	VistaInterface _vista;

	/**
	 * The steps run in a fixed order. The three references are stored first because initComponents
	 * reads _vista. colorearPaneles needs the boxes that initComponents creates. Registration
	 * comes last, so notifications only reach DatosPersonalesCambiados once every text field
	 * exists.
	 */
	public DatosPersonales(ModeloInterface mod, ControladorInterface con,VistaInterface vis) {
		this._modelo = mod;
		this._controlador = con;
		this._vista = vis;

		initComponents();
		
		colorearPaneles();

		// The form observes both objects, and both lead to the same full refresh of all thirteen
		// fields.
		_modelo.get_instalacion().get_cliente().registrarObservador(this);
		_modelo.get_instalacion().get_empresa().registrarObservador(this);
	}

	@Override
	public void colorearPaneles(){
		// The first three entries of the palette array are used as the red, green and blue
		// components. Both boxes share one colour, separate from the get_colorFondo colour given
		// to the outer form. The palette is read on every call, so calling this again repaints
		// both boxes with its current values.
		this._panel_datosCliente.setBackground(new Color(this._vista.get_colorPaneles()[0],this._vista.get_colorPaneles()[1],this._vista.get_colorPaneles()[2]));
		this._panel_datosEmpresa.setBackground(new Color(this._vista.get_colorPaneles()[0],this._vista.get_colorPaneles()[1],this._vista.get_colorPaneles()[2]));
	}
	
	/**
	 * Getters return the field's live text, so they reflect what the user has typed even if the
	 * model has not yet been updated; validarDatos makes its checks through them.
	 */
	public String getNombreCliente(){
		return _field_nombreCliente.getText();
	}
	
	public String getApellidosCliente(){
		return _field_apellidosCliente.getText();
	}
	
	public String getDireccionCliente(){
		return _field_direccionCliente.getText();
	}
	
	public String getMunicipioCliente(){
		return _field_municipioCliente.getText();
	}
	
	public String getProvinciaCliente(){
		return _field_provinciaCliente.getText();
	}
	
	public String getTelefonoCliente(){
		return _field_telefonoCliente.getText();
	}
	
	public String getEmailCliente(){
		return _field_emailCliente.getText();
	}
	
	public String getNombreEmpresa(){
		return _field_nombreEmpresa.getText();
	}
	
	public String getDireccionEmpresa(){
		return _field_direccionEmpresa.getText();
	}
	
	public String getMunicipioEmpresa(){
		return _field_municipioEmpresa.getText();
	}
	
	public String getProvinciaEmpresa(){
		return _field_provinciaEmpresa.getText();
	}
	
	public String getTelefonoEmpresa(){
		return _field_telefonoEmpresa.getText();
	}
	
	public String getEmailEmpresa(){
		return _field_emailEmpresa.getText();
	}
	
	/**
	 * Every setter routes through actualizarCampo instead of calling setText directly;
	 * DatosPersonalesCambiados uses all thirteen of them to copy model values into the form.
	 */
	public void setNombreCliente(String cadena){
		actualizarCampo(_field_nombreCliente, cadena);
	}
	
	public void setApellidosCliente(String cadena){
		actualizarCampo(_field_apellidosCliente, cadena);
	}
	
	public void setDireccionCliente(String cadena){
		actualizarCampo(_field_direccionCliente, cadena);
	}
	
	public void setMunicipioCliente(String cadena){
		actualizarCampo(_field_municipioCliente, cadena);
	}
	
	public void setProvinciaCliente(String cadena){
		actualizarCampo(_field_provinciaCliente, cadena);
	}
	
	public void setTelefonoCliente(String cadena){
		actualizarCampo(_field_telefonoCliente, cadena);
	}
	
	public void setEmailCliente(String cadena){
		actualizarCampo(_field_emailCliente, cadena);
	}
	
	public void setNombreEmpresa(String cadena){
		actualizarCampo(_field_nombreEmpresa, cadena);
	}
	
	public void setDireccionEmpresa(String cadena){
		actualizarCampo(_field_direccionEmpresa, cadena);
	}
	
	public void setMunicipioEmpresa(String cadena){
		actualizarCampo(_field_municipioEmpresa, cadena);
	}
	
	public void setProvinciaEmpresa(String cadena){
		actualizarCampo(_field_provinciaEmpresa, cadena);
	}
	
	public void setTelefonoEmpresa(String cadena){
		actualizarCampo(_field_telefonoEmpresa, cadena);
	}
	
	public void setEmailEmpresa(String cadena){
		actualizarCampo(_field_emailEmpresa, cadena);
	}
	
	/**
	 * Writes the text only when it differs from what the field shows. Rewriting the same text would
	 * move the caret to the end while the user types inside the field.
	 */
	private void actualizarCampo(JTextField campo, String cadena){
		// String.equals compares content, so a field showing "Ana" receiving "Ana" is left
		// untouched, while "Ana M" is written. A null cadena never equals the current text, so it
		// always reaches setText.
		if (!campo.getText().equals(cadena)) {
			campo.setText(cadena);
		}
	}
	
	/**
	 * Creates every widget, then lays the form out as one column: the title in row 1, the client
	 * box in row 2, the company box in row 3 and the notice in row 4. Inside each box, labels sit
	 * in column 0 and text fields in column 1, one row per datum. Each widget gets a fresh
	 * GridBagConstraints, so no setting from the previous widget carries over to the next.
	 */
	private void initComponents() {
		_etiq_datos_personales = new JLabel();
		// Only the notice label is created with CENTER alignment; every other label keeps JLabel's
		// default leading alignment.
		_etiq_lopd = new JLabel("",SwingConstants.CENTER);
		_panel_datosCliente = new JPanel();
		_etiq_nombreCliente = new JLabel();
		_etiq_apellidosCliente = new JLabel();
		_etiq_direccionCliente = new JLabel();
		_etiq_municipioCliente = new JLabel();
		_etiq_provinciaCliente = new JLabel();
		_etiq_telefonoCliente = new JLabel();
		_etiq_emailCliente = new JLabel();
		// All text fields start empty; they are filled by user input or by a later model
		// notification.
		_field_nombreCliente = new JTextField();
		_field_apellidosCliente = new JTextField();
		_field_direccionCliente = new JTextField();
		_field_municipioCliente = new JTextField();
		_field_provinciaCliente = new JTextField();
		_field_telefonoCliente = new JTextField();
		_field_emailCliente = new JTextField();
		_panel_datosEmpresa = new JPanel();
		_etiq_nombreEmpresa = new JLabel();
		_etiq_direccionEmpresa = new JLabel();
		_etiq_municipioEmpresa = new JLabel();
		_etiq_provinciaEmpresa = new JLabel();
		_etiq_telefonoEmpresa = new JLabel();
		_etiq_emailEmpresa = new JLabel();
		_field_nombreEmpresa = new JTextField();
		_field_direccionEmpresa = new JTextField();
		_field_municipioEmpresa = new JTextField();
		_field_provinciaEmpresa = new JTextField();
		_field_telefonoEmpresa = new JTextField();
		_field_emailEmpresa = new JTextField();

		// The first three entries of get_colorFondo are used as RGB for the outer background; the
		// two inner boxes are coloured separately by colorearPaneles.
		setBackground(new Color(_vista.get_colorFondo()[0],_vista.get_colorFondo()[1],_vista.get_colorFondo()[2]));
		setLayout(new GridBagLayout());

		// Font style 0 is Font.PLAIN; 18 points sets the heading apart from the 14-point box
		// titles.
		_etiq_datos_personales.setFont(new Font("Tahoma", 0, 18)); // NOI18N
		_etiq_datos_personales.setText("DATOS PERSONALES");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Row 0 of the outer grid holds no component. GridBagLayout gives an empty row no height,
		// so the title still appears at the top.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(10, 5, 10, 5);
		add(_etiq_datos_personales, gridBagConstraints);

		// Passing null as the base border makes the titled border use the look-and-feel default
		// border around the box.
		_panel_datosCliente.setBorder(BorderFactory.createTitledBorder(null,"Datos cliente", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 14))); // NOI18N
		_panel_datosCliente.setLayout(new GridBagLayout());

		// "(*)" marks the data that validarDatos requires; in the client box these are name and
		// surname.
		_etiq_nombreCliente.setText("Nombre (*)");
		// Minimum, maximum and preferred sizes are all 120x14, so column 0 has the same width in
		// both boxes and the fields start at the same horizontal position in each.
		_etiq_nombreCliente.setMaximumSize(new Dimension(120, 14));
		_etiq_nombreCliente.setMinimumSize(new Dimension(120, 14));
		_etiq_nombreCliente.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		// No gridy is set, so it stays RELATIVE, and GridBagLayout puts each label in the first
		// free row of column 0. Nombre lands in row 0, apellidos in row 1 and so on down to e-mail
		// in row 6, matching the explicit gridy of the text fields added later.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// A left inset of 50 indents the labels; the fields use 20 on their left to leave a gap
		// after the label column.
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosCliente.add(_etiq_nombreCliente, gridBagConstraints);

		_etiq_apellidosCliente.setText("Apellidos (*)");
		_etiq_apellidosCliente.setMaximumSize(new Dimension(120, 14));
		_etiq_apellidosCliente.setMinimumSize(new Dimension(120, 14));
		_etiq_apellidosCliente.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosCliente.add(_etiq_apellidosCliente, gridBagConstraints);

		_etiq_direccionCliente.setText("Direcci\u00f3n");
		_etiq_direccionCliente.setMaximumSize(new Dimension(120, 14));
		_etiq_direccionCliente.setMinimumSize(new Dimension(120, 14));
		_etiq_direccionCliente.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosCliente.add(_etiq_direccionCliente, gridBagConstraints);

		_etiq_municipioCliente.setText("Municipio");
		_etiq_municipioCliente.setMaximumSize(new Dimension(120, 14));
		_etiq_municipioCliente.setMinimumSize(new Dimension(120, 14));
		_etiq_municipioCliente.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosCliente.add(_etiq_municipioCliente, gridBagConstraints);

		_etiq_provinciaCliente.setText("Provincia");
		_etiq_provinciaCliente.setMaximumSize(new Dimension(120, 14));
		_etiq_provinciaCliente.setMinimumSize(new Dimension(120, 14));
		_etiq_provinciaCliente.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosCliente.add(_etiq_provinciaCliente, gridBagConstraints);

		_etiq_telefonoCliente.setText("Tel\u00e9fono");
		_etiq_telefonoCliente.setMaximumSize(new Dimension(120, 14));
		_etiq_telefonoCliente.setMinimumSize(new Dimension(120, 14));
		_etiq_telefonoCliente.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosCliente.add(_etiq_telefonoCliente, gridBagConstraints);

		_etiq_emailCliente.setText("E-mail");
		_etiq_emailCliente.setMaximumSize(new Dimension(120, 14));
		_etiq_emailCliente.setMinimumSize(new Dimension(120, 14));
		_etiq_emailCliente.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosCliente.add(_etiq_emailCliente, gridBagConstraints);

		// Each field reports to the controller on both key typed and key released, so one
		// character keystroke produces two identical controller calls. Key released arrives after
		// the keystroke has been applied, so at least that call follows the updated text. Keys
		// that type nothing, such as arrows or Shift, still fire key released and so also produce
		// a call.
		_field_nombreCliente.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_nombreClienteKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_nombreClienteKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		// HORIZONTAL fill with weightx 1.0 lets the field column take all the extra width, while
		// the labels keep their fixed 120 pixels.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosCliente.add(_field_nombreCliente, gridBagConstraints);

		_field_apellidosCliente.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_apellidosClienteKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_apellidosClienteKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosCliente.add(_field_apellidosCliente, gridBagConstraints);

		_field_direccionCliente.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_direccionClienteKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_direccionClienteKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosCliente.add(_field_direccionCliente, gridBagConstraints);

		_field_municipioCliente.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_municipioClienteKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_municipioClienteKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosCliente.add(_field_municipioCliente, gridBagConstraints);

		_field_provinciaCliente.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_provinciaClienteKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_provinciaClienteKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosCliente.add(_field_provinciaCliente, gridBagConstraints);

		_field_telefonoCliente.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_telefonoClienteKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_telefonoClienteKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosCliente.add(_field_telefonoCliente, gridBagConstraints);

		_field_emailCliente.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_emailClienteKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_emailClienteKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosCliente.add(_field_emailCliente, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		// BOTH fill with weight 1.0 in each direction lets the client box stretch. The company box
		// gets the same weights, so spare height is shared equally between the two.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		add(_panel_datosCliente, gridBagConstraints);

		// The company box repeats the client layout without a surname row, giving six rows instead
		// of seven.
		_panel_datosEmpresa.setBorder(BorderFactory.createTitledBorder(null,"Datos empresa", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 14))); // NOI18N
		_panel_datosEmpresa.setLayout(new GridBagLayout());

		// Only the company name is required here, matching the third check in validarDatos.
		_etiq_nombreEmpresa.setText("Nombre (*)");
		_etiq_nombreEmpresa.setMaximumSize(new Dimension(120, 14));
		_etiq_nombreEmpresa.setMinimumSize(new Dimension(120, 14));
		_etiq_nombreEmpresa.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosEmpresa.add(_etiq_nombreEmpresa, gridBagConstraints);

		_etiq_direccionEmpresa.setText("Direcci\u00f3n");
		_etiq_direccionEmpresa.setMaximumSize(new Dimension(120, 14));
		_etiq_direccionEmpresa.setMinimumSize(new Dimension(120, 14));
		_etiq_direccionEmpresa.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosEmpresa.add(_etiq_direccionEmpresa, gridBagConstraints);

		_etiq_municipioEmpresa.setText("Municipio");
		_etiq_municipioEmpresa.setMaximumSize(new Dimension(120, 14));
		_etiq_municipioEmpresa.setMinimumSize(new Dimension(120, 14));
		_etiq_municipioEmpresa.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosEmpresa.add(_etiq_municipioEmpresa, gridBagConstraints);

		_etiq_provinciaEmpresa.setText("Provincia");
		_etiq_provinciaEmpresa.setMaximumSize(new Dimension(120, 14));
		_etiq_provinciaEmpresa.setMinimumSize(new Dimension(120, 14));
		_etiq_provinciaEmpresa.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosEmpresa.add(_etiq_provinciaEmpresa, gridBagConstraints);

		_etiq_telefonoEmpresa.setText("Tel\u00e9fono");
		_etiq_telefonoEmpresa.setMaximumSize(new Dimension(120, 14));
		_etiq_telefonoEmpresa.setMinimumSize(new Dimension(120, 14));
		_etiq_telefonoEmpresa.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosEmpresa.add(_etiq_telefonoEmpresa, gridBagConstraints);

		_etiq_emailEmpresa.setText("E-mail");
		_etiq_emailEmpresa.setMaximumSize(new Dimension(120, 14));
		_etiq_emailEmpresa.setMinimumSize(new Dimension(120, 14));
		_etiq_emailEmpresa.setPreferredSize(new Dimension(120, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 50, 5, 5);
		_panel_datosEmpresa.add(_etiq_emailEmpresa, gridBagConstraints);

		_field_nombreEmpresa.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_nombreEmpresaKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_nombreEmpresaKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		// Company fields take rows 0 to 5, lining up with the six labels placed above by RELATIVE
		// gridy.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosEmpresa.add(_field_nombreEmpresa, gridBagConstraints);

		_field_direccionEmpresa.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_direccionEmpresaKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_direccionEmpresaKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosEmpresa.add(_field_direccionEmpresa, gridBagConstraints);

		_field_municipioEmpresa.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_municipioEmpresaKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_municipioEmpresaKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosEmpresa.add(_field_municipioEmpresa, gridBagConstraints);

		_field_provinciaEmpresa.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_provinciaEmpresaKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_provinciaEmpresaKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosEmpresa.add(_field_provinciaEmpresa, gridBagConstraints);

		_field_telefonoEmpresa.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_telefonoEmpresaKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_telefonoEmpresaKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosEmpresa.add(_field_telefonoEmpresa, gridBagConstraints);

		_field_emailEmpresa.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				_field_emailEmpresaKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				_field_emailEmpresaKeyTyped(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		_panel_datosEmpresa.add(_field_emailEmpresa, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		add(_panel_datosEmpresa, gridBagConstraints);
		
		// Style 1 is Font.BOLD, so the notice is drawn in bold at 12 points.
		_etiq_lopd.setFont(new Font("Tahoma", 1, 12)); // NOI18N
		// The <html> prefix makes Swing render the text as HTML, so the three br tags break this
		// data-protection notice into four lines.
		_etiq_lopd
				.setText("<html>Los datos personales del solicitante ser\u00e1n incluidos en un fichero de usuarios de la Entidad Gestora Ejemplo "
						+ "y ser\u00e1n tratados<br/>de forma confidencial conforme a lo establecido en la Ley Org\u00e1nica 15/1999, de Protecci\u00f3n de Datos de car\u00e1cter personal."
						+ "<br/>Si desea ejercitar los derechos de acceso, rectificaci\u00f3n, cancelaci\u00f3n y oposici\u00f3n puede dirigirse a la Entidad Gestora Ejemplo,"
						+ "<br/> sita en C/ Falsa 123. Pol\u00edgono Ejemplo, 00000 Villaejemplo.</html>");
		_etiq_lopd.setSize(50, 50);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// The notice sits in row 4, below the company box. With weighty left at 0 it keeps its
		// preferred height while the two boxes absorb the spare space.
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(10, 5, 10, 5);
		add(_etiq_lopd, gridBagConstraints);
	}

	// Campos

	private JLabel _etiq_datos_personales;
	private JLabel _etiq_lopd;
	/**
	 * The two titled boxes; these are the only components colorearPaneles recolours.
	 */
	private JPanel _panel_datosCliente;
	private JLabel _etiq_nombreCliente;
	private JLabel _etiq_apellidosCliente;
	private JLabel _etiq_direccionCliente;
	private JLabel _etiq_municipioCliente;
	private JLabel _etiq_provinciaCliente;
	private JLabel _etiq_telefonoCliente;
	private JLabel _etiq_emailCliente;
	/**
	 * Client text fields, each matched by a getter, a setter and a pair of key handlers for the
	 * same datum. There are seven here against six company fields, because the company has no
	 * surname.
	 */
	private JTextField _field_nombreCliente;
	private JTextField _field_apellidosCliente;
	private JTextField _field_direccionCliente;
	private JTextField _field_municipioCliente;
	private JTextField _field_provinciaCliente;
	private JTextField _field_telefonoCliente;
	private JTextField _field_emailCliente;
	private JPanel _panel_datosEmpresa;
	private JLabel _etiq_nombreEmpresa;
	private JLabel _etiq_direccionEmpresa;
	private JLabel _etiq_municipioEmpresa;
	private JLabel _etiq_provinciaEmpresa;
	private JLabel _etiq_telefonoEmpresa;
	private JLabel _etiq_emailEmpresa;
	private JTextField _field_nombreEmpresa;
	private JTextField _field_direccionEmpresa;
	private JTextField _field_municipioEmpresa;
	private JTextField _field_provinciaEmpresa;
	private JTextField _field_telefonoEmpresa;
	private JTextField _field_emailEmpresa;
	// Controla entrada de datos y avisa al controlador
	private void _field_nombreClienteKeyTyped(KeyEvent evt) {
		// The event object is ignored, and the controller learns only which datum changed. The
		// Typed and Released handlers of a field make the same call.
		_controlador.seHaCambiadoNombreCliente();
	}
	private void _field_apellidosClienteKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoApellidosCliente();
	}
	private void _field_apellidosClienteKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoApellidosCliente();
	}
	private void _field_nombreClienteKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoNombreCliente();
	}
	private void _field_direccionClienteKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoDireccionCliente();
	}
	private void _field_direccionClienteKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoDireccionCliente();
	}
	private void _field_municipioClienteKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoMunicipioCliente();
	}
	private void _field_municipioClienteKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoMunicipioCliente();
	}
	private void _field_provinciaClienteKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoProvinciaCliente();
	}
	private void _field_provinciaClienteKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoProvinciaCliente();
	}
	private void _field_telefonoClienteKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoTelefonoCliente();
	}
	private void _field_telefonoClienteKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoTelefonoCliente();
	}
	private void _field_emailClienteKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoEmailCliente();
	}
	private void _field_emailClienteKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoEmailCliente();
	}
	private void _field_nombreEmpresaKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoNombreEmpresa();
	}
	private void _field_nombreEmpresaKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoNombreEmpresa();
	}
	private void _field_direccionEmpresaKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoDireccionEmpresa();
	}
	private void _field_direccionEmpresaKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoDireccionEmpresa();
	}
	private void _field_municipioEmpresaKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoMunicipioEmpresa();
	}
	private void _field_municipioEmpresaKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoMunicipioEmpresa();
	}
	private void _field_provinciaEmpresaKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoProvinciaEmpresa();
	}
	private void _field_provinciaEmpresaKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoProvinciaEmpresa();
	}
	private void _field_telefonoEmpresaKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoTelefonoEmpresa();
	}
	private void _field_telefonoEmpresaKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoTelefonoEmpresa();
	}
	private void _field_emailEmpresaKeyTyped(KeyEvent evt) {
		_controlador.seHaCambiadoEmailEmpresa();
	}
	private void _field_emailEmpresaKeyReleased(KeyEvent evt) {
		_controlador.seHaCambiadoEmailEmpresa();
	}

	/**
	 * Returns false and posts a message for the first missing required datum, otherwise true. On
	 * success it posts an empty message so that an earlier error does not stay on screen.
	 */
	@Override
	public boolean validarDatos() {
		// The checks run in order and stop at the first failure, so only one message appears at a
		// time. For example, with the client name filled and both the surname and the company name
		// empty, only the surname message is shown. Because equals("") needs an exactly empty
		// string, a field holding only spaces counts as filled.
		if (getNombreCliente().equals("")) {
			CRM.nuevoMensaje("El campo nombre del cliente es necesario.");
			return false;
		} else if (getApellidosCliente().equals("")) {
			CRM.nuevoMensaje("El campo apellidos del cliente es necesario.");
			return false;
		} else if (getNombreEmpresa().equals("")) {
			CRM.nuevoMensaje("El campo nombre de la empresa es necesario.");
			return false;
		} else {
			// Resetear mensaje de error
			CRM.nuevoMensaje("");
			return true;
		}
	}
	
	// Actualiza la presentación
	@Override
	public void DatosPersonalesCambiados() {
		// Copies all thirteen client and company values into the form, whichever object sent the
		// notification. The setters skip any field whose text already matches the model, so a
		// field the user is typing in is not rewritten when it holds exactly the model's value.
		setNombreCliente(_modelo.get_instalacion().get_cliente().get_nombre());
		setApellidosCliente(_modelo.get_instalacion().get_cliente().get_apellidos());
		setDireccionCliente(_modelo.get_instalacion().get_cliente().get_direccion());
		setMunicipioCliente(_modelo.get_instalacion().get_cliente().get_municipio());
		setProvinciaCliente(_modelo.get_instalacion().get_cliente().get_provincia());
		setTelefonoCliente(_modelo.get_instalacion().get_cliente().get_telefono());
		setEmailCliente(_modelo.get_instalacion().get_cliente().get_email());
		
		// Company values follow: six setters here against seven for the client, as the company has
		// no surname.
		setNombreEmpresa(_modelo.get_instalacion().get_empresa().get_nombre());
		setDireccionEmpresa(_modelo.get_instalacion().get_empresa().get_direccion());
		setMunicipioEmpresa(_modelo.get_instalacion().get_empresa().get_municipio());
		setProvinciaEmpresa(_modelo.get_instalacion().get_empresa().get_provincia());
		setTelefonoEmpresa(_modelo.get_instalacion().get_empresa().get_telefono());
		setEmailEmpresa(_modelo.get_instalacion().get_empresa().get_email());
	}

}
