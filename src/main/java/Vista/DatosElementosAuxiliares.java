/*
 * Shows and edits the inverter, battery and conductor data of an installation and the length of
 * each available cable run, and keeps these widgets in step with the model in both directions.
 * User edits go from each widget listener to a seHaCambiado method and on to the matching
 * controller method, and the public getters expose the current widget values. Model changes arrive
 * through the observer callbacks at the end, which write the widgets through the setters; because
 * a changed spinner or combo fires its listener, a model update can reach the controller again.
 * The installation type decides which sections are visible, and the available runs decide which
 * distance rows exist.
 */
package Vista;

import Controlador.CRM;
import Controlador.ControladorInterface;

import Modelo.Cargas;
import Modelo.ModeloInterface;
import Modelo.ObservadorBateria;
import Modelo.ObservadorConductores;
import Modelo.ObservadorInversor;
import Modelo.ObservadorTipoInstalacion;
import Modelo.ObservadorTramosInstalacion;
import Modelo.ResultSetComboBoxModel;
import Modelo.ResultSetComboBoxModelObject;
import Modelo.TramoCableado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Observes five parts of the model: inverter, battery, conductors, installation type and cable
 * runs. Each notification arrives through one of the overridden callbacks near the end, and those
 * callbacks only read the model and write widgets. Nothing in this class writes to the model;
 * every change is reported through the controller instead.
 */
public class DatosElementosAuxiliares extends Panel implements ObservadorInversor, ObservadorBateria, ObservadorConductores, ObservadorTipoInstalacion, ObservadorTramosInstalacion{
    /**
     * The model is read by the callbacks and supplies the database query helper, the controller
     * receives every change report, and the view supplies the background and panel colours.
     */
    ModeloInterface _modelo;
    ControladorInterface _controlador;
    VistaInterface _vista;
    /**
     * Holds one distance spinner per available cable run, in the order those runs appear in the
     * model's run list, with unavailable runs skipped. Index k is therefore the k-th available
     * run, not the k-th run. Only actualizarDistancias fills it.
     */
    private List _listaDistancias;
    /**
     * _vista must be assigned before initComponents, because the layout code reads its background
     * colour. The combos are filled from the database only after initComponents has created them,
     * replacing the placeholder items, and a SQLException from either query aborts construction.
     * Observers are registered last, once the list and all widgets exist, because every callback
     * writes to them.
     */
    public DatosElementosAuxiliares(ModeloInterface modelo, ControladorInterface controlador, VistaInterface vista) throws SQLException {
        _modelo=modelo;
        _controlador=controlador;
        _vista=vista;
        initComponents();
        _listaDistancias = new ArrayList();
        rellenarComboTipoBateria();
        rellenarComboTipoInversor();
        // The battery count section starts hidden; TipoInstalacionCambiado shows it when the
        // installation type's get_esComprobacion is true.
        _panel_cantidadBaterias.setVisible(false);
        colorearPaneles();
        
        // Registering on the runs object as well as on the conductors means that a change to
        // either one rebuilds the distance rows.
        _modelo.get_instalacion().get_inversor().registrarObservador(this);
        _modelo.get_instalacion().get_bateria().registrarObservador(this);
        _modelo.get_instalacion().get_conductores().registrarObservador(this);
        _modelo.get_instalacion().get_tipoInstalacion().registrarObservador(this);
        _modelo.get_instalacion().get_conductores().get_tramos().registrarObservador(this);
    }
    /**
     * Passes the first three entries of the view's panel colour array to Color as red, green and
     * blue for each section panel. The outer panel gets the separate background colour in
     * initComponents instead. Calling this method again reapplies whatever the view currently
     * returns.
     */
    public void colorearPaneles(){
        _panel_distanciaEntre.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        _panel_elementosAuxiliares.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        _panel_inversor.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));        
        _panel_cantidadBaterias.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        _panel_bateria_conductores.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        _panel_conductores.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        _panelDistancias.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
    }
    /**
     * Replaces the placeholder model with the one built by the database query. The action handler,
     * the selection setters and BateriaCambiada cast the combo's model to ResultSetComboBoxModel,
     * so they expect this method to have run first.
     */
    public void rellenarComboTipoBateria() throws SQLException{
        _combo_tipoBateria.setModel(_modelo.get_consultasBBDD().rellenarComboTipoBateria());
    }
    /**
     * Does the same for the inverter combo. Its replacement model is the one that
     * _combo_tipoInversorActionPerformed and InversorCambiado search, by name and by code.
     */
    public void rellenarComboTipoInversor() throws SQLException{
        _combo_tipoInversor.setModel(_modelo.get_consultasBBDD().rellenarComboTipoInversor());
    }

    /**
     * Runs once the inverter combo selection is settled. The power and efficiency spinners start
     * disabled in initComponents and are enabled here, after the controller has been told. Nothing
     * in this class disables them again.
     */
    public void seHaCambiadoSeleccionTipoInversor(){
        _controlador.seHaCambiadoEleccionTipoInversor();
        _spin_potenciaInversor.setEnabled(true);
        _spin_rendimientoInversor.setEnabled(true);
    }
    /**
     * These one-line handlers link each widget listener to the controller. Each one calls a single
     * controller method and passes no value; the new value can be read from the matching getter
     * below.
     */
    public void seHaCambiadoPotenciaInversor(){
        _controlador.seHaCambiadoPotenciaInversor();
    }
    public void seHaCambiadoRendimientoInversor(){
        _controlador.seHaCambiadoRendimientoInversor();
    }
    
    /**
     * Battery version of the inverter handler. The capacity and seasonal depth spinners start
     * disabled and become editable once a battery model has been picked or typed.
     */
    public void seHaCambiadoSeleccionTipoBateria(){
        _controlador.seHaCambiadoEleccionTipoBateria();
        _spin_capacidadBateriaAh.setEnabled(true);
        _spin_profMaxDescargaEstacionalBateria.setEnabled(true);
    }
    public void seHaCambiadoCantidadBaterias(){
        _controlador.seHaCambiadoCantidadBaterias();
    }
    public void seHaCambiadoCapacidadBateriaAh(){
        _controlador.seHaCambiadoCapacidadBateriaAh();
    }
    public void seHaCambiadoTensionNominalBateria(){
        _controlador.seHaCambiadoTensionNominalBateria();
    }
    public void seHaCambiadoRendimientoBateria(){
        _controlador.seHaCambiadoRendimientoBateria();
    }
    public void seHaCambiadoProfMaxDescargaDiaria(){
        _controlador.seHaCambiadoProfMaxDescargaDiaria();
    }
    public void seHaCambiadoProfMaxDescargaEstacional(){
        _controlador.seHaCambiadoProfMaxDescargaEstacional();
    }
    public void seHaCambiadoFactorCorreccionTemperatura(){
        _controlador.seHaCambiadoFactorCorreccionTemperatura();
    }
    public void seHaCambiadoRendimientoConductores(){
        _controlador.seHaCambiadoRendimientoConductores();
    }
    /**
     * Every distance spinner built in actualizarDistancias calls this, whichever run changed, and
     * the controller receives no index. The values are available in run order through
     * get_listaDistancias.
     */
    public void seHaCambiadoDistancias(){
        _controlador.seHaCambiadoDistancias();
    }
    /**
     * Rebuilds the distance grid from scratch on each conductors or runs notification. The old
     * spinners and their listeners are thrown away by removeAll, so a typed length survives a
     * rebuild only if the model holds it. Each available run gets row j with its name, a spinner
     * and a unit label. j counts only available runs, so the rows stay contiguous, and the
     * footnote lands on the first row after them.
     */
    private void actualizarDistancias(){
        JLabel etiq;
        JSpinner spin;
        GridBagConstraints gridBagConstraints;
        // Clearing the list together with the panel keeps the list entries and the on-screen
        // spinners one to one.
        _listaDistancias.clear();
        // The panel is hidden before removeAll and shown again at the end, so
        // JComponent.setVisible revalidates and repaints it once with the new rows.
        _panelDistancias.setVisible(false);
        _panelDistancias.removeAll();
        int j=0;
        Float longitud;
        // Walks the model's run list directly. A run whose get_disponible is false gets no row and
        // no list entry.
        for (Iterator i = _modelo.get_instalacion().get_conductores().get_tramos().get_listaTramos().iterator(); i.hasNext();){
            TramoCableado t = (TramoCableado) i.next();
            if (t.get_disponible()){
                etiq = new JLabel(t.get_nombre());
                etiq.setPreferredSize(new Dimension(250, 14));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = j;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(5, 0, 5, 5);
                _panelDistancias.add(etiq, gridBagConstraints);

                // A length outside the spinner bounds is replaced by 1, because the
                // SpinnerNumberModel constructor rejects a starting value outside its range. For
                // example, 0 or 600 become 1, while 0.5 and 500 are kept. Only the spinner's
                // starting value changes; the run's stored length is left as it is.
                longitud=t.get_longitud();
                if (longitud<0.5F || longitud>500)
                    longitud=1F;
                // This is a Float model with 0.1 steps, so each distance value is a Float. The
                // listener is attached after the spinner is built, so creating the row fires no
                // change.
                spin = new JSpinner(new SpinnerNumberModel(longitud, Float.valueOf(0.5F), Float.valueOf(500F), Float.valueOf(0.1F)));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = j;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.insets = new Insets(5, 20, 5, 5);
                _panelDistancias.add(spin, gridBagConstraints);
                // Each row gets its own listener instance, but every instance makes the same call,
                // so the call alone does not tell the controller which row changed.
                ChangeListener listenerDistancias = new ChangeListener() {
                    @Override
                    public void stateChanged(ChangeEvent e) {
                            seHaCambiadoDistancias();
                    }
                };
                spin.addChangeListener(listenerDistancias);
                // The spinner is added in the same iteration that lays out its row, which is what
                // ties list index to row order.
                _listaDistancias.add(spin);

                etiq = new JLabel("mts");
                etiq.setPreferredSize(new Dimension(30, 14));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = j;
                gridBagConstraints.insets = new Insets(5, 0, 5, 5);
                _panelDistancias.add(etiq, gridBagConstraints);
                j++;
            }
        }
        // The footnote goes in column 0 at row j, directly under the last run row, or in row 0
        // when no run is available.
        JLabel cobre = new JLabel("(*) Cáculos realizados para el cobre");
        cobre.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = j;
        gridBagConstraints.insets = new Insets(5, 0, 5, 20);
        _panelDistancias.add(cobre, gridBagConstraints);
        _panelDistancias.setVisible(true);
    }
    public void seHaCambiadoMargenSeguridad(){
        _controlador.seHaCambiadoMargenSeguridad();
    }
    
    /////////////////////////////////////////GETTERS Y SETTERS
    public List get_listaDistancias(){
        // Returns the field itself, not a copy. The list is cleared and refilled in place, so a
        // held reference always sees the spinners of the latest rebuild.
        return _listaDistancias;
    }
    /**
     * Returns the code of the selected query-model entry, or -1 when nothing is selected. The
     * action handler stores a typed name under code -1 as well, so -1 here covers both cases.
     */
    public int getTipoBateriaID(){
        if (_combo_tipoBateria.getSelectedIndex()>=0)
           return ((ResultSetComboBoxModelObject)_combo_tipoBateria.getSelectedItem()).getCodigo();
        return -1;
    }
    public int getTipoInversorID(){
        if (_combo_tipoInversor.getSelectedIndex()>=0)
           return ((ResultSetComboBoxModelObject)_combo_tipoInversor.getSelectedItem()).getCodigo();
        return -1;
    }
    /**
     * Reads the model's selected item rather than the index, so it can return a non-empty name
     * while getTipoBateriaID returns -1, for example for a typed entry. An empty string means
     * nothing is selected, which validarDatos treats as a missing choice.
     */
    public String getTipoBateriaNombre(){
        String nombre="";
        if (_combo_tipoBateria.getModel().getSelectedItem()!=null)
            return _combo_tipoBateria.getModel().getSelectedItem().toString();
        return nombre;
    }
    public String getTipoInversorNombre(){
        String nombre="";
        if (_combo_tipoInversor.getModel().getSelectedItem()!=null)
            return _combo_tipoInversor.getModel().getSelectedItem().toString();
        return nombre;
    }
    /**
     * These casts hold because each spinner model was built with int arguments and the setters box
     * ints, so the stored values are Integers.
     */
    public int getPotenciaInversor(){
        return (Integer)_spin_potenciaInversor.getValue();
    }
    public int getRendimientoInversor(){
        return (Integer)_spin_rendimientoInversor.getValue();
    }
    public int getCantidadBaterias(){
        return (Integer)_spin_cantidadBaterias.getValue();
    }
    public int getCapacidadBateriaAh(){
        return (Integer)_spin_capacidadBateriaAh.getValue();
    }
    /**
     * The voltage combo holds the Integer items 12, 24, 48 and 72. It is not editable, so no other
     * value can be selected.
     */
    public int getTensionNominalBateria(){
        return (Integer)_combo_tensionNominalBateria.getSelectedItem();
    }
    public int getRendimientoBateria(){
        return (Integer)_spin_rendimientoBateria.getValue();
    }
    public int getProfMaxDescargaDiaria(){
        return (Integer)_spin_profMaxDescargaDiaria.getValue();
    }
    public int getProfMaxDescargaEstacional(){
        return (Integer)_spin_profMaxDescargaEstacionalBateria.getValue();
    }
    public int getFactorCorreccionTemperatura(){
        return (Integer)_spin_factorCorreccionTemperatura.getValue();
    }
    public int getRendimientoConductores(){
        return (Integer)_spin_rendimientoConductores.getValue();
    }
    /**
     * Looks up the entry by code in the query model and selects it. JComboBox.setSelectedItem
     * fires the combo's action listener, so this runs _combo_tipoInversorActionPerformed and
     * notifies the controller.
     */
    public void setInversorSeleccionado(int idInversor){
        Object o = ((ResultSetComboBoxModel)_combo_tipoInversor.getModel()).searchSelectedItem(idInversor);
        _combo_tipoInversor.setSelectedItem(o);
    }
    /**
     * A spinner fires a ChangeEvent only when the new value differs from the current one. Setting
     * an equal value therefore does not reach the controller, while a different value does,
     * through the spinner's listener.
     */
    public void setPotenciaInversor(int valor){
        _spin_potenciaInversor.setValue(valor);
    }
    public void setRendimientoInversor(int valor){
        _spin_rendimientoInversor.setValue(valor);
    }
    /**
     * Battery version of setInversorSeleccionado, with the same action-listener side effect.
     */
    public void setBateriaSeleccionada(int idBateria){
        Object o = ((ResultSetComboBoxModel)_combo_tipoBateria.getModel()).searchSelectedItem(idBateria);
        _combo_tipoBateria.setSelectedItem(o);
    }
    public void setCantidadBaterias(int valor){
        _spin_cantidadBaterias.setValue(valor);
    }
    public void setCapacidadBateriaAh(int valor){
        _spin_capacidadBateriaAh.setValue(valor);
    }
    /**
     * This combo is not editable, so JComboBox ignores a value that is not in the list; for
     * example, 36 leaves the previous voltage selected. Any accepted value, even the current one,
     * fires the action listener and so reaches the controller.
     */
    public void setTensionNominalBateria(int valor){
        _combo_tensionNominalBateria.setSelectedItem(valor);
    }
    public void setRendimientoBateria(int valor){
        _spin_rendimientoBateria.setValue(valor);
    }
    public void setProfMaxDescargaDiaria(int valor){
        _spin_profMaxDescargaDiaria.setValue(valor);
    }
    public void setProfMaxDescargaEstacional(int valor){
        _spin_profMaxDescargaEstacionalBateria.setValue(valor);
    }
    public void setFactorCorreccionTemperatura(int valor){
        _spin_factorCorreccionTemperatura.setValue(valor);
    }
    public void setRendimientoConductores(int valor){
        _spin_rendimientoConductores.setValue(valor);
    }
    private void setComboTipoBateriaEnabled(boolean opc){
        _combo_tipoBateria.setEnabled(opc);
    }
    public void setSpinCantidadBateriasEnabled(boolean opc){
        _spin_cantidadBaterias.setEnabled(opc);
    }
    /**
     * Private; only TipoInstalacionCambiado calls it.
     */
    private void setPanelCantidadBateriasVisible(boolean opc){
        _panel_cantidadBaterias.setVisible(opc);
    }
    /**
     * Hiding the inverter section also changes validarDatos, which checks the inverter model only
     * while this panel is visible.
     */
    private void setPanelInversorVisible(boolean opc){
        _panel_inversor.setVisible(opc);
    }
    
    
    
    
    
    
    
    
    
/** This method is called from within the constructor to
 * initialize the form.
 */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the whole widget tree. It runs before the query models exist, so both model
        // combos get placeholder items, which the constructor replaces right afterwards.
        _etiq_datos_especificos_instalacion = new JLabel();
        _panel_elementosAuxiliares = new JPanel();
        _panel_inversor = new JPanel();
        _etiq_tipoInversor = new JLabel();
        _combo_tipoInversor = new JComboBox<String>();
        _etiq_rendimientoInversor = new JLabel();
        _etiq_potenciaInversor = new JLabel();
        _spin_potenciaInversor = new JSpinner();
        _etiq_W_potenciaInversor = new JLabel();
        _spin_rendimientoInversor = new JSpinner();
        _etiq_porcentajeRendimientoInversor = new JLabel();
        _panel_bateria_conductores = new JPanel();
        _etiq_unidadMedidaTensionNominalBateria1 = new JLabel();
        _etiq_porcentajeRendimientoBateria1 = new JLabel();
        _etiq_porcentajeProfMaxDescargaDiaria1 = new JLabel();
        _etiq_porcentajeFactorCorreccionTemperatura1 = new JLabel();
        _etiq_factorCorreccionTemperatura = new JLabel();
        _etiq_profMaxDescargaDiariaBateria = new JLabel();
        _spin_factorCorreccionTemperatura = new JSpinner();
        _spin_profMaxDescargaDiaria = new JSpinner();
        _spin_rendimientoBateria = new JSpinner();
        _etiq_rendimientoBateria = new JLabel();
        _etiq_tensionNominalBateria = new JLabel();
        _panel_cantidadBaterias = new JPanel();
        _etiq_cantidadBaterias = new JLabel();
        _spin_cantidadBaterias = new JSpinner();
        _combo_tipoBateria = new JComboBox<String>();
        _etiq_tipoBateria = new JLabel();
        _etiq_profMaxDescargaEstacionalBateria = new JLabel();
        _spin_profMaxDescargaEstacionalBateria = new JSpinner();
        _etiq_porcentajeProfMaxDescargaEstacionalBateria = new JLabel();
        _combo_tensionNominalBateria = new JComboBox<Integer>();
        _etiq_capacidadBateriaAh = new JLabel();
        _spin_capacidadBateriaAh = new JSpinner();
        _etiq_Ah_capacidadBateriaAh = new JLabel();
        _panel_conductores = new JPanel();
        _etiq_porcentajeRendimientoConductores = new JLabel();
        _spin_rendimientoConductores = new JSpinner();
        _etiq_rendimientoConductores1 = new JLabel();
        _panel_cantidadBaterias1 = new JPanel();
        _panel_distanciaEntre = new JPanel();
        _panelDistancias = new JPanel();
        
        // The outer panel takes the view's background colour; the section panels get the panel
        // colour later, in colorearPaneles.
        this.setBackground(new Color(_vista.get_colorFondo()[0], _vista.get_colorFondo()[1], _vista.get_colorFondo()[2]));
        setLayout(new GridBagLayout());
        
        // Font style 0 is Font.PLAIN.
        _etiq_datos_especificos_instalacion.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        _etiq_datos_especificos_instalacion.setText("DATOS ELEMENTOS AUXILIARES");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // The outer grid has one column: the title in row 0, the auxiliary section in row 1 with
        // weighty 1.0, and the distances section in row 2 with weighty 0.5. The title has weight
        // 0, so extra height is shared two to one between the two sections.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_etiq_datos_especificos_instalacion, gridBagConstraints);

        _panel_elementosAuxiliares.setBorder(BorderFactory.createTitledBorder(null, "Elementos Auxiliares", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 14))); // NOI18N
        _panel_elementosAuxiliares.setLayout(new GridBagLayout());

        // Inverter grid: the model label sits in column 0 and the combo spans columns 1 and 2 on
        // row 0. The power and efficiency rows put the label in column 1, the spinner in column 2
        // and the unit in column 3.
        _panel_inversor.setLayout(new GridBagLayout());

        _etiq_tipoInversor.setText("Modelo Inversor");
        _etiq_tipoInversor.setMaximumSize(new Dimension(250, 14));
        _etiq_tipoInversor.setMinimumSize(new Dimension(250, 14));
        _etiq_tipoInversor.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        _panel_inversor.add(_etiq_tipoInversor, gridBagConstraints);

        // The combo is editable so that a model missing from the database can be typed in. The
        // action handler turns such text into a list entry with code -1.
        _combo_tipoInversor.setEditable(true);
        _combo_tipoInversor.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        _combo_tipoInversor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _combo_tipoInversorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_inversor.add(_combo_tipoInversor, gridBagConstraints);

        _etiq_rendimientoInversor.setText("Rendimiento del Inversor");
        _etiq_rendimientoInversor.setMaximumSize(new Dimension(250, 14));
        _etiq_rendimientoInversor.setMinimumSize(new Dimension(250, 14));
        _etiq_rendimientoInversor.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_inversor.add(_etiq_rendimientoInversor, gridBagConstraints);

        _etiq_potenciaInversor.setText("Potencia del Inversor");
        _etiq_potenciaInversor.setMaximumSize(new Dimension(250, 14));
        _etiq_potenciaInversor.setMinimumSize(new Dimension(250, 14));
        _etiq_potenciaInversor.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_inversor.add(_etiq_potenciaInversor, gridBagConstraints);

        // Power in watts, from 10 to 10000 in steps of 10. Disabled until an inverter model is
        // chosen.
        _spin_potenciaInversor.setModel(new SpinnerNumberModel(10, 10, 10000, 10));
        _spin_potenciaInversor.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_inversor.add(_spin_potenciaInversor, gridBagConstraints);
        ChangeListener listenerPotenciaInversor = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoPotenciaInversor();
            }
        };
        _spin_potenciaInversor.addChangeListener(listenerPotenciaInversor);

        _etiq_W_potenciaInversor.setText("W");
        _etiq_W_potenciaInversor.setMaximumSize(new Dimension(30, 14));
        _etiq_W_potenciaInversor.setMinimumSize(new Dimension(30, 14));
        _etiq_W_potenciaInversor.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_inversor.add(_etiq_W_potenciaInversor, gridBagConstraints);

        // Efficiency as a whole percentage from 1 to 100, starting at 95. InversorCambiado
        // converts the model's fraction to this scale.
        _spin_rendimientoInversor.setModel(new SpinnerNumberModel(95, 1, 100, 1));
        _spin_rendimientoInversor.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_inversor.add(_spin_rendimientoInversor, gridBagConstraints);
        ChangeListener listenerRendimientoInversor = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoRendimientoInversor();
            }
        };
        _spin_rendimientoInversor.addChangeListener(listenerRendimientoInversor);

        _etiq_porcentajeRendimientoInversor.setText("%");
        _etiq_porcentajeRendimientoInversor.setMaximumSize(new Dimension(30, 14));
        _etiq_porcentajeRendimientoInversor.setMinimumSize(new Dimension(30, 14));
        _etiq_porcentajeRendimientoInversor.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_inversor.add(_etiq_porcentajeRendimientoInversor, gridBagConstraints);

        // Within the auxiliary section, the inverter panel has weighty 0.25 and the battery and
        // conductor panels have 0.75 each. The inverter panel therefore gets 0.25 of 1.75 of any
        // extra height, about 14 percent.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.25;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_elementosAuxiliares.add(_panel_inversor, gridBagConstraints);

        // Battery grid rows: 1 model, 2 battery count, 3 capacity, 4 voltage, 5 efficiency, 6
        // daily depth, 7 seasonal depth, 8 temperature factor. Columns are label 1, value 2, unit
        // 3, except the model label, which sits in column 0. Rows follow the gridy index, not the
        // order in which the widgets are added.
        _panel_bateria_conductores.setLayout(new GridBagLayout());

        _etiq_unidadMedidaTensionNominalBateria1.setText("V");
        _etiq_unidadMedidaTensionNominalBateria1.setMaximumSize(new Dimension(30, 14));
        _etiq_unidadMedidaTensionNominalBateria1.setMinimumSize(new Dimension(30, 14));
        _etiq_unidadMedidaTensionNominalBateria1.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_bateria_conductores.add(_etiq_unidadMedidaTensionNominalBateria1, gridBagConstraints);

        _etiq_porcentajeRendimientoBateria1.setText("%");
        _etiq_porcentajeRendimientoBateria1.setMaximumSize(new Dimension(30, 14));
        _etiq_porcentajeRendimientoBateria1.setMinimumSize(new Dimension(30, 14));
        _etiq_porcentajeRendimientoBateria1.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_bateria_conductores.add(_etiq_porcentajeRendimientoBateria1, gridBagConstraints);

        _etiq_porcentajeProfMaxDescargaDiaria1.setText("%");
        _etiq_porcentajeProfMaxDescargaDiaria1.setMaximumSize(new Dimension(30, 14));
        _etiq_porcentajeProfMaxDescargaDiaria1.setMinimumSize(new Dimension(30, 14));
        _etiq_porcentajeProfMaxDescargaDiaria1.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_bateria_conductores.add(_etiq_porcentajeProfMaxDescargaDiaria1, gridBagConstraints);

        _etiq_porcentajeFactorCorreccionTemperatura1.setText("%");
        _etiq_porcentajeFactorCorreccionTemperatura1.setMaximumSize(new Dimension(30, 14));
        _etiq_porcentajeFactorCorreccionTemperatura1.setMinimumSize(new Dimension(30, 14));
        _etiq_porcentajeFactorCorreccionTemperatura1.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_bateria_conductores.add(_etiq_porcentajeFactorCorreccionTemperatura1, gridBagConstraints);

        _etiq_factorCorreccionTemperatura.setText("Factor Corrección por Temperatura");
        _etiq_factorCorreccionTemperatura.setMaximumSize(new Dimension(250, 14));
        _etiq_factorCorreccionTemperatura.setMinimumSize(new Dimension(250, 14));
        _etiq_factorCorreccionTemperatura.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_etiq_factorCorreccionTemperatura, gridBagConstraints);

        _etiq_profMaxDescargaDiariaBateria.setText("Profundidad máxima descarga Diaria");
        _etiq_profMaxDescargaDiariaBateria.setMaximumSize(new Dimension(250, 14));
        _etiq_profMaxDescargaDiariaBateria.setMinimumSize(new Dimension(250, 14));
        _etiq_profMaxDescargaDiariaBateria.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_etiq_profMaxDescargaDiariaBateria, gridBagConstraints);

        // Temperature correction starts at 100, the percentage that BateriaCambiada writes for a
        // model factor of 1.0.
        _spin_factorCorreccionTemperatura.setModel(new SpinnerNumberModel(100, 1, 100, 1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_spin_factorCorreccionTemperatura, gridBagConstraints);
        ChangeListener listenerFactorCorreccionTemperatura = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoFactorCorreccionTemperatura();
            }
        };
        _spin_factorCorreccionTemperatura.addChangeListener(listenerFactorCorreccionTemperatura);

        // Defaults: daily depth 15, battery efficiency 95 and seasonal depth 80, each from 1 to
        // 100 percent.
        _spin_profMaxDescargaDiaria.setModel(new SpinnerNumberModel(15, 1, 100, 1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_spin_profMaxDescargaDiaria, gridBagConstraints);
        ChangeListener listenerProfMaxDescargaDiaria = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoProfMaxDescargaDiaria();
            }
        };
        _spin_profMaxDescargaDiaria.addChangeListener(listenerProfMaxDescargaDiaria);

        _spin_rendimientoBateria.setModel(new SpinnerNumberModel(95, 1, 100, 1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_spin_rendimientoBateria, gridBagConstraints);
        ChangeListener listenerRendimientoBateria = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoRendimientoBateria();
            }
        };
        _spin_rendimientoBateria.addChangeListener(listenerRendimientoBateria);

        _etiq_rendimientoBateria.setText("Rendimiento de la Batería");
        _etiq_rendimientoBateria.setMaximumSize(new Dimension(250, 14));
        _etiq_rendimientoBateria.setMinimumSize(new Dimension(250, 14));
        _etiq_rendimientoBateria.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_etiq_rendimientoBateria, gridBagConstraints);

        _etiq_tensionNominalBateria.setText("Tensión Nominal de la Batería");
        _etiq_tensionNominalBateria.setMaximumSize(new Dimension(250, 14));
        _etiq_tensionNominalBateria.setMinimumSize(new Dimension(250, 14));
        _etiq_tensionNominalBateria.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_etiq_tensionNominalBateria, gridBagConstraints);

        // Titled subpanel that holds only the battery count. It spans columns 1 and 2 of row 2,
        // and the constructor hides it until TipoInstalacionCambiado runs.
        _panel_cantidadBaterias.setBorder(BorderFactory.createTitledBorder("Instalación existente"));
        _panel_cantidadBaterias.setLayout(new GridBagLayout());

        _etiq_cantidadBaterias.setText("Cantidad Baterías");
        _etiq_cantidadBaterias.setMaximumSize(new Dimension(250, 14));
        _etiq_cantidadBaterias.setMinimumSize(new Dimension(250, 14));
        _etiq_cantidadBaterias.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_cantidadBaterias.add(_etiq_cantidadBaterias, gridBagConstraints);

        // Battery count from 1 to 100, starting at 1.
        _spin_cantidadBaterias.setModel(new SpinnerNumberModel(1, 1, 100, 1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 0);
        _panel_cantidadBaterias.add(_spin_cantidadBaterias, gridBagConstraints);
        ChangeListener listenerCantidadBaterias = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoCantidadBaterias();
            }
        };
        _spin_cantidadBaterias.addChangeListener(listenerCantidadBaterias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_panel_cantidadBaterias, gridBagConstraints);

        // Editable for the same reason as the inverter combo, and handled the same way: typed text
        // becomes an entry with code -1.
        _combo_tipoBateria.setEditable(true);
        _combo_tipoBateria.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        _combo_tipoBateria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _combo_tipoBateriaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_combo_tipoBateria, gridBagConstraints);

        _etiq_tipoBateria.setText("Modelo Batería");
        _etiq_tipoBateria.setMaximumSize(new Dimension(250, 14));
        _etiq_tipoBateria.setMinimumSize(new Dimension(250, 14));
        _etiq_tipoBateria.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        _panel_bateria_conductores.add(_etiq_tipoBateria, gridBagConstraints);

        _etiq_profMaxDescargaEstacionalBateria.setText("Profundidad máxima descarga Estacional");
        _etiq_profMaxDescargaEstacionalBateria.setMaximumSize(new Dimension(250, 14));
        _etiq_profMaxDescargaEstacionalBateria.setMinimumSize(new Dimension(250, 14));
        _etiq_profMaxDescargaEstacionalBateria.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_etiq_profMaxDescargaEstacionalBateria, gridBagConstraints);

        // Seasonal depth starts disabled, like capacity, and is enabled by
        // seHaCambiadoSeleccionTipoBateria. Daily depth, by contrast, is editable from the start.
        _spin_profMaxDescargaEstacionalBateria.setModel(new SpinnerNumberModel(80, 1, 100, 1));
        _spin_profMaxDescargaEstacionalBateria.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_spin_profMaxDescargaEstacionalBateria, gridBagConstraints);
        ChangeListener listenerProfMaxDescargaEstacional = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoProfMaxDescargaEstacional();
            }
        };
        _spin_profMaxDescargaEstacionalBateria.addChangeListener(listenerProfMaxDescargaEstacional);

        _etiq_porcentajeProfMaxDescargaEstacionalBateria.setText("%");
        _etiq_porcentajeProfMaxDescargaEstacionalBateria.setMaximumSize(new Dimension(30, 14));
        _etiq_porcentajeProfMaxDescargaEstacionalBateria.setMinimumSize(new Dimension(30, 14));
        _etiq_porcentajeProfMaxDescargaEstacionalBateria.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_bateria_conductores.add(_etiq_porcentajeProfMaxDescargaEstacionalBateria, gridBagConstraints);
        
        
        // Right-aligns the voltage items in the list and in the closed combo.
        ListCellRenderer renderer = new DefaultListCellRenderer();
        ((JLabel) renderer).setHorizontalAlignment(JLabel.RIGHT);
        _combo_tensionNominalBateria.setRenderer(renderer);
        _combo_tensionNominalBateria.setModel(new DefaultComboBoxModel<Integer>(new Integer[] {12, 24, 48, 72 }));
        // 24 is selected before the action listener is attached, so this default does not notify
        // the controller during construction.
        _combo_tensionNominalBateria.setSelectedItem(24);
        _combo_tensionNominalBateria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _combo_tensionNominalBateriaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_combo_tensionNominalBateria, gridBagConstraints);

        _etiq_capacidadBateriaAh.setText("Capacidad Nominal de la Batería");
        _etiq_capacidadBateriaAh.setMaximumSize(new Dimension(250, 14));
        _etiq_capacidadBateriaAh.setMinimumSize(new Dimension(250, 14));
        _etiq_capacidadBateriaAh.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_etiq_capacidadBateriaAh, gridBagConstraints);

        // Capacity in Ah from 0 to 10000, starting at 0. Disabled until a battery model is chosen.
        _spin_capacidadBateriaAh.setModel(new SpinnerNumberModel(0, 0, 10000, 1));
        _spin_capacidadBateriaAh.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_bateria_conductores.add(_spin_capacidadBateriaAh, gridBagConstraints);
        ChangeListener listenerCapacidadBateriaAh = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoCapacidadBateriaAh();
            }
        };
        _spin_capacidadBateriaAh.addChangeListener(listenerCapacidadBateriaAh);

        _etiq_Ah_capacidadBateriaAh.setText("Ah");
        _etiq_Ah_capacidadBateriaAh.setMaximumSize(new Dimension(30, 14));
        _etiq_Ah_capacidadBateriaAh.setMinimumSize(new Dimension(30, 14));
        _etiq_Ah_capacidadBateriaAh.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_bateria_conductores.add(_etiq_Ah_capacidadBateriaAh, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.75;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_elementosAuxiliares.add(_panel_bateria_conductores, gridBagConstraints);

        // The conductor grid uses row 8 like the battery grid, but each GridBagLayout has its own
        // rows, and a row with no components takes no height. The index only sets order within
        // this panel.
        _panel_conductores.setLayout(new GridBagLayout());

        _etiq_porcentajeRendimientoConductores.setText("%");
        _etiq_porcentajeRendimientoConductores.setMaximumSize(new Dimension(30, 14));
        _etiq_porcentajeRendimientoConductores.setMinimumSize(new Dimension(30, 14));
        _etiq_porcentajeRendimientoConductores.setPreferredSize(new Dimension(30, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_conductores.add(_etiq_porcentajeRendimientoConductores, gridBagConstraints);

        // This is the only efficiency spinner enabled from the start; it defaults to 95 percent.
        _spin_rendimientoConductores.setModel(new SpinnerNumberModel(95, 1, 100, 1));
        _spin_rendimientoConductores.setEnabled(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_conductores.add(_spin_rendimientoConductores, gridBagConstraints);
        ChangeListener listenerRendimientoConductores = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                    seHaCambiadoRendimientoConductores();
            }
        };
        _spin_rendimientoConductores.addChangeListener(listenerRendimientoConductores);

        _etiq_rendimientoConductores1.setText("Rendimiento de Conductores");
        _etiq_rendimientoConductores1.setMaximumSize(new Dimension(250, 14));
        _etiq_rendimientoConductores1.setMinimumSize(new Dimension(250, 14));
        _etiq_rendimientoConductores1.setPreferredSize(new Dimension(250, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        _panel_conductores.add(_etiq_rendimientoConductores1, gridBagConstraints);
        
        // An empty panel in row 2, above the efficiency row. Nothing in this class adds children
        // to it or shows or hides it.
        _panel_cantidadBaterias1.setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_conductores.add(_panel_cantidadBaterias1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.75;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_elementosAuxiliares.add(_panel_conductores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_panel_elementosAuxiliares, gridBagConstraints);

        _panel_distanciaEntre.setBorder(BorderFactory.createTitledBorder(null, "Distancia entre", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 14))); // NOI18N
        // Disabling a JPanel does not disable its children, so the distance spinners stay
        // editable.
        _panel_distanciaEntre.setEnabled(false);
        _panel_distanciaEntre.setLayout(new GridBagLayout());
        
        // The container that actualizarDistancias empties and refills. It starts empty, so the
        // distances section shows nothing until the first conductors or runs notification.
        _panelDistancias.setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_distanciaEntre.add(_panelDistancias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_panel_distanciaEntre, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Runs on every action event of the inverter combo, whether it comes from the user or from
     * setSelectedItem. The editor text is searched by name. If no entry has that name, any entry
     * under code -1 is removed, the typed name is added under code -1, and that entry is selected.
     * A name that matches changes nothing here. In both cases the selection handler then notifies
     * the controller and enables the spinners.
     */
    private void _combo_tipoInversorActionPerformed(ActionEvent evt) {//GEN-FIRST:event__combo_tipoInversorActionPerformed
        ResultSetComboBoxModel cb = (ResultSetComboBoxModel)_combo_tipoInversor.getModel();
        String nombre = _combo_tipoInversor.getEditor().getItem().toString();
        int codigo = -1;
        if (cb.searchSelectedItem(nombre)==null){
            cb.removeElement(codigo);
            cb.addElement(codigo, nombre);
            cb.setSelectedItem(cb.searchSelectedItem(codigo));
        }
        seHaCambiadoSeleccionTipoInversor();
    }//GEN-LAST:event__combo_tipoInversorActionPerformed

    /**
     * Same steps for the battery combo. It ends in the battery selection handler, which enables
     * the capacity and seasonal depth spinners.
     */
    private void _combo_tipoBateriaActionPerformed(ActionEvent evt) {//GEN-FIRST:event__combo_tipoBateriaActionPerformed
        ResultSetComboBoxModel cb = (ResultSetComboBoxModel)_combo_tipoBateria.getModel();
        String nombre = _combo_tipoBateria.getEditor().getItem().toString();
        int codigo = -1;
        if (cb.searchSelectedItem(nombre)==null){
            cb.removeElement(codigo);
            cb.addElement(codigo, nombre);
            cb.setSelectedItem(cb.searchSelectedItem(codigo));
        }
        seHaCambiadoSeleccionTipoBateria();
    }//GEN-LAST:event__combo_tipoBateriaActionPerformed

    /**
     * Fired by the voltage combo for user picks and for every accepted setTensionNominalBateria
     * call.
     */
    private void _combo_tensionNominalBateriaActionPerformed(ActionEvent evt) {//GEN-FIRST:event__combo_tensionNominalBateriaActionPerformed
        seHaCambiadoTensionNominalBateria();
    }//GEN-LAST:event__combo_tensionNominalBateriaActionPerformed
    /**
     * Stops at the first missing choice. With no inverter name while the inverter section is
     * visible, or with no battery name, it posts that message and returns false, so the inverter
     * message wins when both are missing. An empty name counts as missing, so a typed entry
     * passes. When both checks pass, it posts an empty message and returns true.
     */
    public boolean validarDatos(){
        
        // Only the visibility of the inverter section matters here, so an installation whose loads
        // are neither AC nor AC_DC passes without any inverter.
        if (getTipoInversorNombre().equals("") && _panel_inversor.isVisible()){
            CRM.nuevoMensaje("Debe elegir un Modelo de Inversor.");
            return false;
        }
        if (getTipoBateriaNombre().equals("")){
            CRM.nuevoMensaje("Debe elegir un Modelo de Bateria.");
            return false;
        }
        CRM.nuevoMensaje("");
        return true;
    }
    
    
    
    /**
     * Selects the model's inverter in the combo only when its code is found and differs from the
     * current selection; a selection that is already shown is not re-applied through
     * setSelectedItem. An unknown code leaves the combo as it is. Power and efficiency are written
     * whether or not the combo matched. The power is truncated to an int, so 1499.9 W shows as
     * 1499.
     */
    @Override
    public void InversorCambiado(){
        ResultSetComboBoxModelObject cb = ((ResultSetComboBoxModel)_combo_tipoInversor.getModel()).searchSelectedItem(_modelo.get_instalacion().get_inversor().get_tipoInversorID());
        if (cb!=null)
        if (!cb.equals((ResultSetComboBoxModelObject)_combo_tipoInversor.getModel().getSelectedItem()))
            setInversorSeleccionado(_modelo.get_instalacion().get_inversor().get_tipoInversorID());
        setPotenciaInversor(Float.valueOf(_modelo.get_instalacion().get_inversor().get_potenciaNominalInversor()).intValue());
        // The model keeps the efficiency as a fraction and the spinner shows a whole percentage,
        // rounded, so 0.53 (52.999996 once multiplied) shows as 53 and 0.956 as 96.
        // SpinnerNumberModel.setValue does not check the 1 to 100 bounds.
        setRendimientoInversor(Math.round(_modelo.get_instalacion().get_inversor().get_rendimientoInversor()*100));
    }
    /**
     * Applies the same selection rule as the inverter callback. It then copies count, capacity and
     * voltage unchanged, and the four fractions as percentages. Each setter that changes a value
     * fires its widget listener, so one callback can notify the controller several times in a row.
     */
    @Override
    public void BateriaCambiada(){
        ResultSetComboBoxModelObject cb = ((ResultSetComboBoxModel)_combo_tipoBateria.getModel()).searchSelectedItem(_modelo.get_instalacion().get_bateria().get_tipoBateriaID());
        if (cb!=null)
        if (!cb.equals((ResultSetComboBoxModelObject)_combo_tipoBateria.getModel().getSelectedItem()))
            setBateriaSeleccionada(_modelo.get_instalacion().get_bateria().get_tipoBateriaID());
        setCantidadBaterias(_modelo.get_instalacion().get_bateria().get_cantidadBaterias());
        setCapacidadBateriaAh(_modelo.get_instalacion().get_bateria().get_capacidadBateriaAh());
        setTensionNominalBateria(_modelo.get_instalacion().get_bateria().get_tensionNominalBateria());
        // Fractions become rounded percentages; for example, 0.8 becomes 80 and 0.956 becomes
        // 96.
        setRendimientoBateria(Math.round(_modelo.get_instalacion().get_bateria().get_rendimientoBateria()*100));
        setProfMaxDescargaDiaria(Math.round(_modelo.get_instalacion().get_bateria().get_profMaxDescargaDiariaBateria()*100));
        setProfMaxDescargaEstacional(Math.round(_modelo.get_instalacion().get_bateria().get_profMaxDescargaEstacionalBateria()*100));
        setFactorCorreccionTemperatura(Math.round(_modelo.get_instalacion().get_bateria().get_factorCorreccionPorTemperatura()*100));
    }
    /**
     * A conductor efficiency of 0 or less leaves the spinner at its current value, 95 at start,
     * rather than writing 0, which is below the spinner's minimum of 1. The distance rows are
     * rebuilt in either case.
     */
    @Override
    public void ConductoresCambiados(){
        if (_modelo.get_instalacion().get_conductores().get_rendimientoConductores()>0){
            setRendimientoConductores(Math.round(_modelo.get_instalacion().get_conductores().get_rendimientoConductores()*100));
        }
        actualizarDistancias();
    }
    /**
     * A change to the run list rebuilds every distance row, including spinners for runs whose
     * length did not change.
     */
    @Override
    public void TramosInstalacionCambiados(){
        actualizarDistancias();
    }
    /**
     * If the loads are unset, the inverter section keeps its current visibility. Otherwise it is
     * shown only for AC or AC_DC loads, and any other loads value hides it. The battery count
     * section follows get_esComprobacion on every call.
     */
    @Override
    public void TipoInstalacionCambiado(){
        if (_modelo.get_instalacion().get_tipoInstalacion().get_cargas()!=null){
            setPanelInversorVisible(false);
            if (_modelo.get_instalacion().get_tipoInstalacion().get_cargas().equals(Cargas.AC)
                    || _modelo.get_instalacion().get_tipoInstalacion().get_cargas().equals(Cargas.AC_DC)){
                
                setPanelInversorVisible(true);
            }
        }
        boolean esComprobacion = _modelo.get_instalacion().get_tipoInstalacion().get_esComprobacion();
        setPanelCantidadBateriasVisible(esComprobacion);
    }
    
// Variables declaration//GEN-BEGIN:variables
    private JComboBox _combo_tensionNominalBateria;
    /**
     * After construction, this combo's model is the ResultSetComboBoxModel from the query, which
     * the action handler, the setters and BateriaCambiada cast to.
     */
    private JComboBox _combo_tipoBateria;
    private JComboBox _combo_tipoInversor;
    private JLabel _etiq_Ah_capacidadBateriaAh;
    private JLabel _etiq_W_potenciaInversor;
    private JLabel _etiq_cantidadBaterias;
    private JLabel _etiq_capacidadBateriaAh;
    private JLabel _etiq_datos_especificos_instalacion;
    private JLabel _etiq_factorCorreccionTemperatura;
    private JLabel _etiq_porcentajeFactorCorreccionTemperatura1;
    private JLabel _etiq_porcentajeProfMaxDescargaDiaria1;
    private JLabel _etiq_porcentajeProfMaxDescargaEstacionalBateria;
    private JLabel _etiq_porcentajeRendimientoBateria1;
    private JLabel _etiq_porcentajeRendimientoConductores;
    private JLabel _etiq_porcentajeRendimientoInversor;
    private JLabel _etiq_potenciaInversor;
    private JLabel _etiq_profMaxDescargaDiariaBateria;
    private JLabel _etiq_profMaxDescargaEstacionalBateria;
    private JLabel _etiq_rendimientoBateria;
    private JLabel _etiq_rendimientoConductores1;
    private JLabel _etiq_rendimientoInversor;
    private JLabel _etiq_tensionNominalBateria;
    private JLabel _etiq_tipoBateria;
    private JLabel _etiq_tipoInversor;
    private JLabel _etiq_unidadMedidaTensionNominalBateria1;
    /**
     * Rebuilt on each conductors or runs notification. Its children are only the run rows and the
     * footnote.
     */
    private JPanel _panelDistancias;
    private JPanel _panel_bateria_conductores;
    /**
     * Holds the battery count spinner. Shown only while the installation type's get_esComprobacion
     * is true.
     */
    private JPanel _panel_cantidadBaterias;
    private JPanel _panel_cantidadBaterias1;
    private JPanel _panel_conductores;
    private JPanel _panel_distanciaEntre;
    private JPanel _panel_elementosAuxiliares;
    /**
     * Toggled by TipoInstalacionCambiado. Its visibility also decides whether validarDatos checks
     * the inverter model.
     */
    private JPanel _panel_inversor;
    private JSpinner _spin_cantidadBaterias;
    private JSpinner _spin_capacidadBateriaAh;
    private JSpinner _spin_factorCorreccionTemperatura;
    private JSpinner _spin_potenciaInversor;
    private JSpinner _spin_profMaxDescargaDiaria;
    private JSpinner _spin_profMaxDescargaEstacionalBateria;
    private JSpinner _spin_rendimientoBateria;
    private JSpinner _spin_rendimientoConductores;
    /**
     * Read by getRendimientoInversor and written by InversorCambiado as a whole percentage from 1
     * to 100.
     */
    private JSpinner _spin_rendimientoInversor;
// End of variables declaration//GEN-END:variables

}
