/*
 * Swing panel that collects where an installation goes (province, municipality, reference station,
 * days of autonomy), whether an existing one is being checked, and which installation category and
 * type it is. The constructor builds the widgets, loads every combo from the model's database
 * queries, and then registers the panel as an observer of the model's location and type objects.
 * User actions go one way to the controller, and model changes come back through
 * LugarInstalacionCambiado and TipoInstalacionCambiado. The three category flags and the
 * comprobación flag are mirrors of the radio buttons that validarDatos reads instead of querying
 * the widgets.
 */
package Vista;

import Controlador.CRM;
import Controlador.ControladorInterface;

import Modelo.CategoriaInstalacion;
import Modelo.ModeloInterface;
import Modelo.ObservadorLugarInstalacion;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Acts both as an input form and as an observer of the model. The observer callbacks compare each
 * combo's current selection with the model before changing it, so a value the user just picked is
 * not selected a second time.
 */
public class DatosInstalacion extends Panel implements ObservadorLugarInstalacion, ObservadorTipoInstalacion {

    ModeloInterface _modelo;
    ControladorInterface _controlador;
    VistaInterface _vista;
    /**
     * Mirrors the Si/No radio pair. It starts false, which matches _opc_no being selected in
     * initComponents. It is kept in step by the radio handlers and by setComprobacion.
     */
    boolean _comprobacion = false;
    /**
     * At most one of the three category flags is true once a category is chosen, because each
     * seHaElegido method sets its own flag and clears the other two. All three start false, so
     * validarDatos rejects the form until a category is picked.
     */
    boolean _instTipoFV = false;
    boolean _instTipoEol = false;
    boolean _instTipoMixta = false;

    /**
     * Order matters here. _vista must be assigned before initComponents, which reads its
     * background colour. The combos must be filled before the observers are registered, so that
     * the first model callback finds real items rather than the designer placeholders. Any
     * SQLException from the queries aborts construction.
     */
    public DatosInstalacion(ModeloInterface mod, ControladorInterface con, VistaInterface vis) throws SQLException {
        this._controlador = con;
        this._modelo = mod;
        this._vista = vis;
        // Installs placeholder "Item 1..4" models, which the rellenar calls below replace with
        // database-backed models.
        initComponents();
        // Loads provinces first, because it also loads the municipality list for the first
        // province selected.
        rellenarComboDatosProvincia();
        // Each type combo starts disabled in initComponents and is only enabled when its category
        // radio is chosen.
        rellenarComboTipoInstFV();
        rellenarComboTipoInstEol();
        rellenarComboTipoInstMixta();

        colorearPaneles();
        
        // Registered last, so updates from the model can only arrive once every combo holds its
        // real data.
        this._modelo.get_instalacion().get_lugarInstalacion().registrarObservador(this);
        this._modelo.get_instalacion().get_tipoInstalacion().registrarObservador(this);

    }

    /**
     * Paints the four panels and the five radio buttons with the RGB triple from get_colorPaneles,
     * indices 0, 1 and 2. The radios get it too so their own background does not show as a
     * different colour on the panel.
     */
    @Override
    public void colorearPaneles() {
        this._panel_lugarInstalacion.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));
        this._panel_compobacion.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));
        this._panel_tipoInstalacion.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));
        this._panel_imagenTipoInst.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));

        this._opc_instalacionEol.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));
        this._opc_instalacionFV.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));
        this._opc_instalacionMixt.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));

        this._opc_no.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));
        this._opc_si.setBackground(new Color(
                this._vista.get_colorPaneles()[0], this._vista.get_colorPaneles()[1], this._vista.get_colorPaneles()[2]));
    }

    /**
     * Loads the province model, forces the first entry to be selected and then loads the dependent
     * lists for it. This method therefore needs at least one province, or setSelectedIndex(0)
     * fails.
     */
    public void rellenarComboDatosProvincia() throws SQLException {
        this._combo_provinciaInst.setModel(_modelo.get_consultasBBDD().rellenarComboProvincias());
        this._combo_provinciaInst.setSelectedIndex(0);
        // Called directly so the municipality list is loaded for province index 0 even if
        // selecting it raises no action event.
        this.datosProvinciaCambiados();
    }

    /**
     * Rebuilds the municipality list from the code of the selected province and reloads the
     * station list, which takes no province argument. It casts the selected item to
     * ResultSetComboBoxModelObject, so a province must be selected. The province combo's action
     * listener also runs this, so a province change made in code reloads the municipalities too.
     */
    public void datosProvinciaCambiados() throws SQLException {
        this._combo_municipioInst.setModel(_modelo.get_consultasBBDD().rellenarComboMunicipios(
                ((ResultSetComboBoxModelObject) _combo_provinciaInst.getSelectedItem()).getCodigo()));
        this._combo_estacionInst.setModel(_modelo.get_consultasBBDD().rellenarComboEstaciones());
    }

    /**
     * Each type combo gets its own query. Note which combo each of the next two methods fills
     * rather than going by their names.
     */
    public void rellenarComboTipoInstFV() throws SQLException {
        this._combo_tipoInstFV.setModel(_modelo.get_consultasBBDD().rellenarComboTipoInstalacionFotovoltaica());
    }

    /**
     * Fills the mixed-installation combo with the mixed-installation query.
     */
    public void rellenarComboTipoInstEol() throws SQLException {
        this._combo_tipoInstMixt.setModel(_modelo.get_consultasBBDD().rellenarComboTipoInstalacionMixta());
    }

    /**
     * Fills the wind-installation combo with the wind-installation query.
     */
    public void rellenarComboTipoInstMixta() throws SQLException {
        this._combo_tipoInstEol.setModel(_modelo.get_consultasBBDD().rellenarComboTipoInstalacionEolica());
    }

    /**
     * The ID getters check the combo's selected index and return the item's getCodigo. They return
     * -1 when nothing is selected, for example after setComboTipoInstNoSeleccionado has set index
     * -1.
     */
    public int getProvinciaID() {
        if (_combo_provinciaInst.getSelectedIndex() >= 0) {
            return ((ResultSetComboBoxModelObject) _combo_provinciaInst.getSelectedItem()).getCodigo();
        } else {
            return -1;
        }
    }

    /**
     * The name getters read the model's selected item and return its toString. They return an
     * empty string when the item is null. validarDatos treats that empty string as "not chosen".
     */
    public String getProvinciaNombre() {
        String nombre = "";
        if (this._combo_provinciaInst.getModel().getSelectedItem() != null) {
            return this._combo_provinciaInst.getModel().getSelectedItem().toString();
        }
        return nombre;
    }

    public int getMunicipioID() {
        if (_combo_municipioInst.getSelectedIndex() >= 0) {
            return ((ResultSetComboBoxModelObject) _combo_municipioInst.getSelectedItem()).getCodigo();
        } else {
            return -1;
        }
    }

    public String getMunicipioNombre() {
        String nombre = "";
        if (this._combo_municipioInst.getModel().getSelectedItem() != null) {
            return this._combo_municipioInst.getModel().getSelectedItem().toString();
        }
        return nombre;
    }

    public int getEstacionID() {
        if (_combo_estacionInst.getSelectedIndex() >= 0) {
            return ((ResultSetComboBoxModelObject) _combo_estacionInst.getSelectedItem()).getCodigo();
        } else {
            return -1;
        }
    }

    public String getEstacionNombre() {
        String nombre = "";
        if (this._combo_estacionInst.getModel().getSelectedItem() != null) {
            return this._combo_estacionInst.getModel().getSelectedItem().toString();
        }
        return nombre;
    }

    public int getInstTipoFVID() {
        if (_combo_tipoInstFV.getSelectedIndex() >= 0) {
            return ((ResultSetComboBoxModelObject) _combo_tipoInstFV.getSelectedItem()).getCodigo();
        } else {
            return -1;
        }
    }

    public String getInstTipoFVNombre() {
        String nombre = "";
        if (this._combo_tipoInstFV.getModel().getSelectedItem() != null) {
            return this._combo_tipoInstFV.getModel().getSelectedItem().toString();
        }
        return nombre;
    }

    public int getInstTipoEolID() {
        if (_combo_tipoInstEol.getSelectedIndex() >= 0) {
            return ((ResultSetComboBoxModelObject) _combo_tipoInstEol.getSelectedItem()).getCodigo();
        } else {
            return -1;
        }
    }

    public String getInstTipoEolNombre() {
        String nombre = "";
        if (this._combo_tipoInstEol.getModel().getSelectedItem() != null) {
            return this._combo_tipoInstEol.getModel().getSelectedItem().toString();
        }
        return nombre;
    }

    public int getInstTipoMixtaID() {
        if (_combo_tipoInstMixt.getSelectedIndex() >= 0) {
            return ((ResultSetComboBoxModelObject) _combo_tipoInstMixt.getSelectedItem()).getCodigo();
        } else {
            return -1;
        }
    }

    public String getInstTipoMixtaNombre() {
        String nombre = "";
        if (this._combo_tipoInstMixt.getModel().getSelectedItem() != null) {
            return this._combo_tipoInstMixt.getModel().getSelectedItem().toString();
        }
        return nombre;
    }

    /**
     * The spinner uses a SpinnerNumberModel built with Integer arguments, so its value unboxes as
     * an Integer. It defaults to 3, and the arrows step from 1 to 15.
     */
    public int getNumDiasAutonomia() {
        return (Integer) this._spin_numDiasAutonomia.getValue();
    }

    public boolean getSiComprobacion() {
        return this._comprobacion;
    }

    public boolean getSiInstFV() {
        return this._instTipoFV;
    }

    public boolean getSiInstEol() {
        return this._instTipoEol;
    }

    public boolean getSiInstMixta() {
        return this._instTipoMixta;
    }

    /**
     * searchSelectedItem looks up the item whose code matches the ID. Because selecting a
     * different province fires the combo's action listener, this reloads the municipality list as
     * a side effect.
     */
    public void setProvinciaSeleccionada(int idProvincia) {
        Object o = ((ResultSetComboBoxModel) this._combo_provinciaInst.getModel()).searchSelectedItem(idProvincia);
        this._combo_provinciaInst.setSelectedItem(o);
    }

    /**
     * Matches by code only within the municipality list loaded for the province that is currently
     * selected.
     */
    public void setMunicipioSeleccionado(int idMunicipio) {
        Object o = ((ResultSetComboBoxModel) this._combo_municipioInst.getModel()).searchSelectedItem(idMunicipio);
        this._combo_municipioInst.setSelectedItem(o);
    }

    public void setEstacionSeleccionada(int idEstacion) {
        Object o = ((ResultSetComboBoxModel) this._combo_estacionInst.getModel()).searchSelectedItem(idEstacion);
        this._combo_estacionInst.setSelectedItem(o);
    }

    /**
     * Changing the value fires the spinner's ChangeListener, which notifies the controller.
     * Setting the same value raises no event.
     */
    public void setNumDiasAutonomia(int numDiasAutonomia) {
        this._spin_numDiasAutonomia.setValue(numDiasAutonomia);
    }

    /**
     * Sets the flag directly because AbstractButton.setSelected does not fire action events. The
     * Si/No handlers, and with them the controller, are not called from here. The ButtonGroup
     * deselects the other button.
     */
    public void setComprobacion(boolean comprobacion) {
        this._comprobacion = comprobacion;
        if (this._comprobacion) {
            this._opc_si.setSelected(true);
        } else {
            this._opc_no.setSelected(true);
        }
    }

    /**
     * Syncs the category radio and type combo to a model value. Only the branch matching the
     * category does anything, and only when the ID exists in that category's combo and is not
     * already selected. Example: for FV with ID 4, when the FV combo holds code 4 but shows
     * another item, FV is chosen, the wind and mixed combos are cleared and disabled, and item 4
     * is selected. The radio is set with setSelected, so the controller's seHaElegido methods are
     * not called here.
     */
    public void setCategoriaInstalacion(CategoriaInstalacion categoria, int tipoInstID) {
        if (categoria.equals(CategoriaInstalacion.FV)) {
            ResultSetComboBoxModelObject cb
                    = ((ResultSetComboBoxModel) this._combo_tipoInstFV.getModel()).searchSelectedItem(tipoInstID);
            if (cb != null) {
                // The equality check stops the same selection from being reapplied, which would
                // clear and re-enable the combos again.
                if (!cb.equals((ResultSetComboBoxModelObject) this._combo_tipoInstFV.getModel().getSelectedItem())) {
                    this._opc_instalacionFV.setSelected(true);
                    // Must run before setTipoInstalacion, because it is what enables the FV combo
                    // and sets _instTipoFV.
                    this.seHaElegidoInstFV();
                    this.setTipoInstalacion(this._combo_tipoInstFV, tipoInstID);
                }
            }
        }
        if (categoria.equals(CategoriaInstalacion.EOL)) {
            ResultSetComboBoxModelObject cb
                    = ((ResultSetComboBoxModel) this._combo_tipoInstEol.getModel()).searchSelectedItem(tipoInstID);
            if (cb != null) {
                if (!cb.equals((ResultSetComboBoxModelObject) this._combo_tipoInstEol.getModel().getSelectedItem())) {
                    this._opc_instalacionEol.setSelected(true);
                    this.seHaElegidoInstEol();
                    this.setTipoInstalacion(this._combo_tipoInstEol, tipoInstID);
                }
            }
        }
        if (categoria.equals(CategoriaInstalacion.MIXTA)) {
            ResultSetComboBoxModelObject cb
                    = ((ResultSetComboBoxModel) this._combo_tipoInstMixt.getModel()).searchSelectedItem(tipoInstID);
            if (cb != null) {
                if (!cb.equals((ResultSetComboBoxModelObject) this._combo_tipoInstMixt.getModel().getSelectedItem())) {
                    this._opc_instalacionMixt.setSelected(true);
                    this.seHaElegidoInstMixta();
                    this.setTipoInstalacion(this._combo_tipoInstMixt, tipoInstID);
                }
            }
        }
    }

    /**
     * Selects by code. A code that is not in the list leaves the outcome to
     * ResultSetComboBoxModel.searchSelectedItem and JComboBox.setSelectedItem.
     */
    private void setTipoInstalacion(JComboBox combo, int idTipoInst) {
        Object o = ((ResultSetComboBoxModel) combo.getModel()).searchSelectedItem(idTipoInst);
        combo.setSelectedItem(o);
    }

    /**
     * An index of -1 clears the combo's selection, so the ID getters report -1 for it.
     */
    public void setComboTipoInstNoSeleccionado(JComboBox combo) {
        combo.setSelectedIndex(-1);
        combo.setSelectedItem(2);
    }

    /**
     * The three seHaElegido methods share one pattern: clear the two other type combos, disable
     * them, enable this one, and set the flags so only this category is true. They change only
     * local widget state; the radio handlers are what tell the controller.
     */
    public void seHaElegidoInstFV() {
        this.setComboTipoInstNoSeleccionado(this._combo_tipoInstEol);
        this.setComboTipoInstNoSeleccionado(this._combo_tipoInstMixt);

        this._combo_tipoInstEol.setEnabled(false);
        this._combo_tipoInstMixt.setEnabled(false);

        this._combo_tipoInstFV.setEnabled(true);

        this._instTipoFV = true;
        this._instTipoEol = false;
        this._instTipoMixta = false;
    }

    public void seHaElegidoInstEol() {
        this.setComboTipoInstNoSeleccionado(this._combo_tipoInstFV);
        this.setComboTipoInstNoSeleccionado(this._combo_tipoInstMixt);

        this._combo_tipoInstFV.setEnabled(false);
        this._combo_tipoInstMixt.setEnabled(false);

        this._combo_tipoInstEol.setEnabled(true);

        this._instTipoFV = false;
        this._instTipoEol = true;
        this._instTipoMixta = false;
    }

    public void seHaElegidoInstMixta() {
        this.setComboTipoInstNoSeleccionado(this._combo_tipoInstFV);
        this.setComboTipoInstNoSeleccionado(this._combo_tipoInstEol);

        this._combo_tipoInstFV.setEnabled(false);
        this._combo_tipoInstEol.setEnabled(false);

        this._combo_tipoInstMixt.setEnabled(true);

        this._instTipoFV = false;
        this._instTipoEol = false;
        this._instTipoMixta = true;
    }

    /**
     * The municipality combo's action handler goes through here to the controller.
     */
    public void seHaCambiadoEleccionMunicipio() {
        this._controlador.seHaCambiadoEleccionMunicipio();
    }

    /**
     * Builds the layout on one outer GridBagLayout. The title is in row 0, the location panel in
     * row 1, the comprobación panel in row 2 and the type panel in row 3, each with its own inner
     * GridBagLayout. It also wires every listener to the private handlers further down.
     */
    private void initComponents() {

        _grupo_tipoInstalacion = new ButtonGroup();
        _grupo_comprobacionInstalacion = new ButtonGroup();
        _etiq_datos_instalacion = new JLabel();
        _panel_tipoInstalacion = new JPanel();
        _opc_instalacionFV = new JRadioButton();
        _opc_instalacionEol = new JRadioButton();
        _opc_instalacionMixt = new JRadioButton();
        _combo_tipoInstFV = new JComboBox<>();
        _combo_tipoInstEol = new JComboBox<>();
        _combo_tipoInstMixt = new JComboBox<>();
        _etiq_nombreTipoInst = new JLabel();
        _panel_imagenTipoInst = new JPanel();
        _etiq_imagenTipoInst = new JLabel();
        _panel_compobacion = new JPanel();
        _etiq_comprobacion = new JLabel();
        _opc_si = new JRadioButton();
        _opc_no = new JRadioButton();
        _panel_lugarInstalacion = new JPanel();
        _etiq_provincia = new JLabel();
        _combo_provinciaInst = new JComboBox<>();
        _etiq_municipio = new JLabel();
        _combo_municipioInst = new JComboBox<>();
        _etiq_estacion = new JLabel();
        _combo_estacionInst = new JComboBox<>();
        _etiq_numDiasAutonomia = new JLabel();
        _spin_numDiasAutonomia = new JSpinner();
        _etiq_dias = new JLabel();

        // Reads the background RGB from the view. This is why _vista must be set before this
        // method runs.
        setBackground(new Color(_vista.get_colorFondo()[0], _vista.get_colorFondo()[1], _vista.get_colorFondo()[2]));
        setLayout(new GridBagLayout());

        _etiq_datos_instalacion.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        _etiq_datos_instalacion.setText("DATOS INSTALACIÓN");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_etiq_datos_instalacion, gridBagConstraints);

        _panel_tipoInstalacion.setBorder(BorderFactory.createTitledBorder("Tipo de instalación"));
        _panel_tipoInstalacion.setLayout(new GridBagLayout());

        // Adding the three category radios to one ButtonGroup keeps at most one of them selected,
        // which matches the one-true-flag rule of the seHaElegido methods.
        _grupo_tipoInstalacion.add(_opc_instalacionFV);
        _opc_instalacionFV.setText("Instalación Fotovoltaica");
        _opc_instalacionFV.setMaximumSize(new Dimension(250, 23));
        _opc_instalacionFV.setMinimumSize(new Dimension(250, 23));
        _opc_instalacionFV.setPreferredSize(new Dimension(250, 23));
        _opc_instalacionFV.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _opc_instalacionFVActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_tipoInstalacion.add(_opc_instalacionFV, gridBagConstraints);

        _grupo_tipoInstalacion.add(_opc_instalacionEol);
        _opc_instalacionEol.setText("Instalación Eólica");
        _opc_instalacionEol.setMaximumSize(new Dimension(250, 23));
        _opc_instalacionEol.setMinimumSize(new Dimension(250, 23));
        _opc_instalacionEol.setPreferredSize(new Dimension(250, 23));
        _opc_instalacionEol.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _opc_instalacionEolActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_tipoInstalacion.add(_opc_instalacionEol, gridBagConstraints);

        _grupo_tipoInstalacion.add(_opc_instalacionMixt);
        _opc_instalacionMixt.setText("Instalación Mixta (FV-Eol)");
        _opc_instalacionMixt.setMaximumSize(new Dimension(250, 23));
        _opc_instalacionMixt.setMinimumSize(new Dimension(250, 23));
        _opc_instalacionMixt.setPreferredSize(new Dimension(250, 23));
        _opc_instalacionMixt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _opc_instalacionMixtActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_tipoInstalacion.add(_opc_instalacionMixt, gridBagConstraints);

        // Placeholder items only; the constructor replaces this model from the database right
        // after initComponents.
        _combo_tipoInstFV.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Disabled until the FV category is chosen in seHaElegidoInstFV.
        _combo_tipoInstFV.setEnabled(false);
        // A type choice is reported to the controller when the popup closes, which covers choosing
        // with the mouse. The key listener below covers choosing with the keyboard. The combo's
        // own action listener is empty, so a selection made in code does not reach the controller
        // through either path.
        _combo_tipoInstFV.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                _combo_tipoInstFVPopupMenuWillBecomeInvisible(evt);
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });
        _combo_tipoInstFV.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _combo_tipoInstFVActionPerformed(evt);
            }
        });
        _combo_tipoInstFV.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                _combo_tipoInstFVKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 45);
        _panel_tipoInstalacion.add(_combo_tipoInstFV, gridBagConstraints);

        _combo_tipoInstEol.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        _combo_tipoInstEol.setEnabled(false);
        _combo_tipoInstEol.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                _combo_tipoInstEolPopupMenuWillBecomeInvisible(evt);
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });
        _combo_tipoInstEol.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _combo_tipoInstEolActionPerformed(evt);
            }
        });
        _combo_tipoInstEol.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                _combo_tipoInstEolKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 45);
        _panel_tipoInstalacion.add(_combo_tipoInstEol, gridBagConstraints);

        _combo_tipoInstMixt.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        _combo_tipoInstMixt.setEnabled(false);
        _combo_tipoInstMixt.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                _combo_tipoInstMixtPopupMenuWillBecomeInvisible(evt);
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });
        _combo_tipoInstMixt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _combo_tipoInstMixtActionPerformed(evt);
            }
        });
        _combo_tipoInstMixt.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                _combo_tipoInstMixtKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 45);
        _panel_tipoInstalacion.add(_combo_tipoInstMixt, gridBagConstraints);

        // Bold, centred label that TipoInstalacionCambiado fills with "Instalación " plus the type
        // name from the model.
        _etiq_nombreTipoInst.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        _etiq_nombreTipoInst.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 90, 0, 50);
        _panel_tipoInstalacion.add(_etiq_nombreTipoInst, gridBagConstraints);

        // The icon is set by TipoInstalacionCambiado from an image resource under /Vista/.
        _etiq_imagenTipoInst.setHorizontalAlignment(SwingConstants.CENTER);
        _panel_imagenTipoInst.add(_etiq_imagenTipoInst);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 90, 0, 50);
        _panel_tipoInstalacion.add(_panel_imagenTipoInst, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_panel_tipoInstalacion, gridBagConstraints);

        _panel_compobacion.setBorder(BorderFactory.createTitledBorder("Comprobación"));
        _panel_compobacion.setLayout(new GridBagLayout());

        _etiq_comprobacion.setText("¿Desea usted comprobar una instalación ya existente?");
        _etiq_comprobacion.setPreferredSize(new Dimension(300, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 50, 10, 10);
        _panel_compobacion.add(_etiq_comprobacion, gridBagConstraints);

        _grupo_comprobacionInstalacion.add(_opc_si);
        _opc_si.setText("Si");
        _opc_si.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _opc_siActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_compobacion.add(_opc_si, gridBagConstraints);

        _grupo_comprobacionInstalacion.add(_opc_no);
        // Starts on No, which matches the initial false value of _comprobacion.
        _opc_no.setSelected(true);
        _opc_no.setText("No");
        _opc_no.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _opc_noActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 30, 10, 45);
        _panel_compobacion.add(_opc_no, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_panel_compobacion, gridBagConstraints);

        _panel_lugarInstalacion.setBorder(BorderFactory.createTitledBorder("Lugar de instalación"));
        _panel_lugarInstalacion.setLayout(new GridBagLayout());

        _etiq_provincia.setText("Provincia");
        _etiq_provincia.setMaximumSize(new Dimension(250, 14));
        _etiq_provincia.setMinimumSize(new Dimension(250, 14));
        _etiq_provincia.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_lugarInstalacion.add(_etiq_provincia, gridBagConstraints);

        // Placeholder model that rellenarComboDatosProvincia replaces. The action listener reloads
        // the municipalities whenever the province changes, whether the user or the code changed
        // it.
        _combo_provinciaInst.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        _combo_provinciaInst.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _combo_provinciaInstActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_lugarInstalacion.add(_combo_provinciaInst, gridBagConstraints);

        _etiq_municipio.setText("Municipio");
        _etiq_municipio.setMaximumSize(new Dimension(250, 14));
        _etiq_municipio.setMinimumSize(new Dimension(250, 14));
        _etiq_municipio.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_lugarInstalacion.add(_etiq_municipio, gridBagConstraints);

        // Every change to the municipality, by the user or by code, goes to the controller through
        // seHaCambiadoEleccionMunicipio.
        _combo_municipioInst.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        _combo_municipioInst.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _combo_municipioInstActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_lugarInstalacion.add(_combo_municipioInst, gridBagConstraints);

        _etiq_estacion.setText("Estación de referencia");
        // The station label and combo are created, laid out and loaded with data, but hidden.
        // getEstacionID still reports whatever they hold.
        _etiq_estacion.setEnabled(false);
        _etiq_estacion.setMaximumSize(new Dimension(250, 14));
        _etiq_estacion.setMinimumSize(new Dimension(250, 14));
        _etiq_estacion.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_lugarInstalacion.add(_etiq_estacion, gridBagConstraints);
        _etiq_estacion.setVisible(false);

        _combo_estacionInst.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        _combo_estacionInst.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _combo_estacionInstActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_lugarInstalacion.add(_combo_estacionInst, gridBagConstraints);
        _combo_estacionInst.setVisible(false);

        _etiq_numDiasAutonomia.setText("Autonomía de la instalación");
        _etiq_numDiasAutonomia.setMaximumSize(new Dimension(250, 14));
        _etiq_numDiasAutonomia.setMinimumSize(new Dimension(250, 14));
        _etiq_numDiasAutonomia.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_lugarInstalacion.add(_etiq_numDiasAutonomia, gridBagConstraints);

        // Integer model: initial 3, minimum 1, maximum 15, step 1.
        _spin_numDiasAutonomia.setModel(new SpinnerNumberModel(3, 1, 15, 1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_lugarInstalacion.add(_spin_numDiasAutonomia, gridBagConstraints);
        // Every value change, from the arrows, typing, or setNumDiasAutonomia, notifies the
        // controller. It sends no value, so the controller has to read it back through
        // getNumDiasAutonomia.
        ChangeListener listener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                _controlador.seHaCambiadoNumDiasAutonomia();
            }
        };
        _spin_numDiasAutonomia.addChangeListener(listener);

        _etiq_dias.setText("días");
        _etiq_dias.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_lugarInstalacion.add(_etiq_dias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_panel_lugarInstalacion, gridBagConstraints);
    }

    /**
     * Radio handlers tell the controller first and then update local state: disable and clear the
     * other combos and set the flags.
     */
    private void _opc_instalacionMixtActionPerformed(ActionEvent evt) {
        this._controlador.seHaElegidoInstMixta();
        this.seHaElegidoInstMixta();
    }

    private void _opc_instalacionFVActionPerformed(ActionEvent evt) {
        this._controlador.seHaElegidoInstFV();
        this.seHaElegidoInstFV();
    }

    private void _opc_instalacionEolActionPerformed(ActionEvent evt) {
        this._controlador.seHaElegidoInstEol();
        this.seHaElegidoInstEol();
    }

    /**
     * On an SQLException the exception is logged and the municipality and station combos keep
     * whatever models they had before.
     */
    private void _combo_provinciaInstActionPerformed(ActionEvent evt) {
        try {
            this.datosProvinciaCambiados();
        } catch (SQLException ex) {
            Logger.getLogger(DatosInstalacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Updates the flag before telling the controller, so the controller reads the new value
     * through getSiComprobacion.
     */
    private void _opc_siActionPerformed(ActionEvent evt) {
        this._comprobacion = true;
        this._controlador.seHaCambiadoEleccionComprobacion();
    }

    private void _opc_noActionPerformed(ActionEvent evt) {
        this._comprobacion = false;
        this._controlador.seHaCambiadoEleccionComprobacion();
    }

    /**
     * The four empty handlers below are wired in initComponents but do nothing. Type changes reach
     * the controller through the popup and key handlers instead.
     */
    private void _combo_tipoInstFVActionPerformed(ActionEvent evt) {
    }

    private void _combo_tipoInstEolActionPerformed(ActionEvent evt) {
    }

    private void _combo_tipoInstMixtActionPerformed(ActionEvent evt) {
    }

    private void _combo_estacionInstActionPerformed(ActionEvent evt) {
    }

    /**
     * Forwards to the same public method that code outside this class can call.
     */
    private void _combo_municipioInstActionPerformed(ActionEvent evt) {
        this.seHaCambiadoEleccionMunicipio();
    }

    /**
     * Runs when the list closes, whether or not the selection changed, so the controller may be
     * told about an unchanged choice.
     */
    private void _combo_tipoInstFVPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        this._controlador.seHaCambiadoEleccionTipoInstalacionFV();
    }

    private void _combo_tipoInstEolPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        this._controlador.seHaCambiadoEleccionTipoInstalacionEol();
    }

    private void _combo_tipoInstMixtPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        this._controlador.seHaCambiadoEleccionTipoInstalacionMixta();
    }

    /**
     * Fires on every key release while the combo has focus, including keys that do not change the
     * selection.
     */
    private void _combo_tipoInstMixtKeyReleased(KeyEvent evt) {
        this._controlador.seHaCambiadoEleccionTipoInstalacionMixta();
    }

    private void _combo_tipoInstEolKeyReleased(KeyEvent evt) {
        this._controlador.seHaCambiadoEleccionTipoInstalacionEol();
    }

    private void _combo_tipoInstFVKeyReleased(KeyEvent evt) {
        this._controlador.seHaCambiadoEleccionTipoInstalacionFV();
    }

    /**
     * Checks the form in a fixed order and reports only the first problem: municipality, then a
     * category, then a type within the chosen category. A missing municipality shows "Debe elegir
     * un Municipio de Instalación" even when no category is set. On success it passes an empty
     * message to CRM.nuevoMensaje and returns true.
     */
    @Override
    public boolean validarDatos() {
        if(this.getMunicipioNombre().equals("")){
            CRM.nuevoMensaje("Debe elegir un Municipio de Instalación");
            return false;
        }else if(!this._instTipoFV && !this._instTipoEol && !this._instTipoMixta){
            CRM.nuevoMensaje("Debe elegir un Tipo de Instalación");
            return false;
        }else if(this._instTipoFV && this.getInstTipoFVNombre().equals("")){
            CRM.nuevoMensaje("Debe elegir un Tipo de Instalación Fotovoltaica");
            return false;
        }else if(this._instTipoEol && this.getInstTipoEolNombre().equals("")){
            CRM.nuevoMensaje("Debe elegir un Tipo de Instalación Eólica");
            return false;
        }else if(this._instTipoMixta && this.getInstTipoMixtaNombre().equals("")){
            CRM.nuevoMensaje("Debe elegir un Tipo de Instalación Mixta");
            return false;
        }else{
            CRM.nuevoMensaje("");
            return true;
        }
    }

    /**
     * Pulls province, municipality and days of autonomy from the model's location object. Each one
     * is applied only when it differs from what is shown, which keeps the panel from re-triggering
     * the controller for values it already displays.
     */
    @Override
    public void LugarInstalacionCambiado() {
        // An ID that is not in the province list gives a null result, and the province is left as
        // it is.
        ResultSetComboBoxModelObject cb
                = ((ResultSetComboBoxModel) this._combo_provinciaInst.getModel()).searchSelectedItem(this._modelo.get_instalacion().get_lugarInstalacion().get_provinciaID());
        if (cb != null) {
            if (!cb.equals((ResultSetComboBoxModelObject) this._combo_provinciaInst.getModel().getSelectedItem())) {
                // Selecting the province reloads the municipality list through the combo's action
                // listener. That is why the municipality is looked up after this step, in the list
                // for the province just set.
                this.setProvinciaSeleccionada(this._modelo.get_instalacion().get_lugarInstalacion().get_provinciaID());
            }
        }

        // If the model's municipality belongs to another province than the one now shown, the
        // lookup finds nothing and the selection does not change.
        cb
                = ((ResultSetComboBoxModel) this._combo_municipioInst.getModel()).searchSelectedItem(this._modelo.get_instalacion().get_lugarInstalacion().get_municipioID());
        if (cb != null) {
            if (!cb.equals((ResultSetComboBoxModelObject) this._combo_municipioInst.getModel().getSelectedItem())) {
                this.setMunicipioSeleccionado(this._modelo.get_instalacion().get_lugarInstalacion().get_municipioID());
            }
        }

        // Zero or a negative number is treated as "not set" and keeps the spinner's value. Setting
        // a value here fires the spinner listener back to the controller.
        if (this._modelo.get_instalacion().get_lugarInstalacion().get_numDiasAutonomia() > 0) {
            this.setNumDiasAutonomia(this._modelo.get_instalacion().get_lugarInstalacion().get_numDiasAutonomia());
        }

    }

    /**
     * Applies the model's type object to the panel in four steps: the comprobación radio, the
     * image, the category and type selection, and the caption. Each of the last three is skipped
     * when its model value is missing: a null image path, a null category or an ID that is not
     * positive, or an empty name.
     */
    @Override
    public void TipoInstalacionCambiado() {
        // Goes through setComprobacion, so the flag and the radio change without calling the Si/No
        // handlers or the controller.
        this.setComprobacion(this._modelo.get_instalacion().get_tipoInstalacion().get_esComprobacion());

        if (this._modelo.get_instalacion().get_tipoInstalacion().get_urlImagen() != null) {
            // The path is resolved against the classpath. An image path of "x.png" loads
            // /Vista/x.png next to this class.
            this._etiq_imagenTipoInst.setIcon(new ImageIcon(
                    this.getClass().getResource("/Vista/" + this._modelo.get_instalacion().get_tipoInstalacion().get_urlImagen())));
            // Makes the image panel the size of the label that holds the new icon.
            this._panel_imagenTipoInst.setSize(this._etiq_imagenTipoInst.getWidth(), this._etiq_imagenTipoInst.getHeight());

        }

        // setCategoriaInstalacion does nothing more when the type is already selected, so repeated
        // notifications with the same values change nothing.
        if (this._modelo.get_instalacion().get_tipoInstalacion().get_categoriaInstalacion() != null
                && this._modelo.get_instalacion().get_tipoInstalacion().get_tipoInstalacionID() > 0) {
            this.setCategoriaInstalacion(this._modelo.get_instalacion().get_tipoInstalacion().get_categoriaInstalacion(),
                    this._modelo.get_instalacion().get_tipoInstalacion().get_tipoInstalacionID());
        }
        if (this._modelo.get_instalacion().get_tipoInstalacion().get_tipoInstalacionNombre() != null
                && !this._modelo.get_instalacion().get_tipoInstalacion().get_tipoInstalacionNombre().equals("")) {
            // Example: a type name of "X" shows "Instalación X". An empty or null name keeps the
            // previous caption.
            this._etiq_nombreTipoInst.setText("Instalación " + this._modelo.get_instalacion().get_tipoInstalacion().get_tipoInstalacionNombre());
        }

    }

    /**
     * Widgets created in initComponents. The constructor and observer methods need them to be
     * non-null, so initComponents must run before anything else touches them.
     */
    private ButtonGroup _grupo_comprobacionInstalacion;
    private ButtonGroup _grupo_tipoInstalacion;
    private JComboBox _combo_estacionInst;
    private JComboBox _combo_municipioInst;
    private JComboBox _combo_provinciaInst;
    private JComboBox _combo_tipoInstEol;
    private JComboBox _combo_tipoInstFV;
    private JComboBox _combo_tipoInstMixt;
    private JLabel _etiq_comprobacion;
    private JLabel _etiq_datos_instalacion;
    private JLabel _etiq_dias;
    private JLabel _etiq_estacion;
    private JLabel _etiq_imagenTipoInst;
    private JLabel _etiq_municipio;
    private JLabel _etiq_nombreTipoInst;
    private JLabel _etiq_numDiasAutonomia;
    private JLabel _etiq_provincia;
    private JRadioButton _opc_instalacionEol;
    private JRadioButton _opc_instalacionFV;
    private JRadioButton _opc_instalacionMixt;
    private JRadioButton _opc_no;
    private JRadioButton _opc_si;
    private JPanel _panel_compobacion;
    private JPanel _panel_imagenTipoInst;
    private JPanel _panel_lugarInstalacion;
    private JPanel _panel_tipoInstalacion;
    private JSpinner _spin_numDiasAutonomia;
}
