/*
 * Builds the Swing form for entering energy-consuming appliances and shows, in four season tabs,
 * the appliance uses that the model currently holds. The user picks a name from a database-backed
 * combo or types a new one, adjusts quantity, power, daily hours, current type and seasons, and
 * presses Add; the controller then reads the form through the public getters. Changes to the model
 * come back through the observer callbacks: electrodomesticosCambiados copies the model's lists
 * into the tab tables, and TipoInstalacionCambiado narrows the current and name combos. Deletion
 * shares state with the controller: a table click or a delete button sets the season index and
 * selected row, which the controller reads back through get_mes and
 * getUsoElectrodomesticoSeleccionado.
 */
package Vista;

import Controlador.CRM;
import Controlador.ControladorInterface;

import Modelo.Cargas;
import Modelo.ModeloInterface;
import Modelo.ObservadorElectrodomesticos;
import Modelo.ObservadorTipoInstalacion;
import Modelo.ResultSetComboBoxModel;
import Modelo.ResultSetComboBoxModelObject;
import Modelo.UsoElectrodomestico;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as an observer of the model's appliance entries and of the installation type. All per-tab
 * arrays below are indexed by season tab: 0 winter, 1 spring, 2 summer, 3 autumn, in the order the
 * tabs are added in initComponents.
 */
public class DatosConsumo extends Panel implements ObservadorElectrodomesticos, ObservadorTipoInstalacion {
    
    // Inicialización del modelo a nulo, se cargará posteriormente en el constructor.
    ModeloInterface _modelo = null;
    // Inicialización del controlador a nulo, se cargará posteriormente en el constructor.
    ControladorInterface _controlador = null; 
    // Inicialización de la vista a nulo, se cargará posteriormente en el constructor.
    VistaInterface _vista = null;
    
    /**
     * One list per season tab, each the backing list of the matching table model;
     * electrodomesticosCambiados clears and refills these same list objects in place, so the table
     * models never need a new reference.
     */
    List[] _listaElectrodomesticos;
    /**
     * The four hardwired tables gathered by tab index, so code that knows only _mes can reach the
     * right table.
     */
    JTable[] _tablasConsumos;
    /**
     * Delete buttons by tab index; a button is enabled by a click on its table and disabled again
     * after deletion, add or clear.
     */
    JButton[] _botonesBorrar;
    
    /**
     * Each entry wraps the list at the same index and is told to refresh through tablaCambiada
     * after that list is refilled.
     */
    InfoElectrodomesticos[] _infoElectrodomesticos; // Descripción de una tabla de electrodomesticos.
    /**
     * Row within the list of tab _mes, taken from rowAtPoint on a click; a click below the last
     * row gives -1, and getUsoElectrodomesticoSeleccionado then returns null.
     */
    private int _filaSeleccionada = -1; // Número de la fila seleccionada.
    /**
     * Per-tab row counts, equal to each list's size after each refresh from the model.
     */
    private int[] _numElectrodomesticos;
    /**
     * Sum of the per-tab counts; validarDatos refuses the form while it is 0.
     */
    private int _numTotalElectrodomesticos = 0;
    /**
     * Set to the shown tab on a table click, and to the button's own tab by each delete button,
     * before any code indexes the per-tab arrays with it.
     */
    private int _mes = -1; // 0-3 --> estaciones del año, -1 --> no seleccionado.
    /**
     * Sizes every per-tab array and bounds every per-tab loop, while
     * iniciarTablasElectrodomesticos fills exactly four slots from the four hardwired widget sets.
     */
    private int _numTablas = 4;
    
    private JButton _boton_Borrar1;
    private JButton _boton_Borrar2;
    private JButton _boton_Borrar3;
    private JButton _boton_Borrar4;
    private JButton _boton_anadir;
    private JButton _boton_reiniciar;
    private JCheckBox _checkboxInvierno;
    private JCheckBox _checkboxOtoño;
    private JCheckBox _checkboxPrimavera;
    private JCheckBox _checkboxVerano;
    private JComboBox _combo_corriente;
    private JComboBox _combo_nombreElectrodomestico;
    private JLabel _etiq_W;
    private JLabel _etiq_cantidadElectrodomesticos;
    private JLabel _etiq_corriente;
    private JLabel _etiq_datos_consumo;
    private JLabel _etiq_horas;
    private JLabel _etiq_horasFuncionamientoElectrDia;
    private JLabel _etiq_nombreElectrodomestico;
    private JLabel _etiq_potenciaW;
    private JPanel _panel_botonesElectodomestico;
    private JPanel _panel_cantidadElectrodomesticos;
    private JPanel _panel_datosElectrodomestico;
    private JPanel _panel_estaciones;
    private JPanel _panel_tablaConsumos1;
    private JPanel _panel_tablaConsumos2;
    private JPanel _panel_tablaConsumos3;
    private JPanel _panel_tablaConsumos4;
    private JScrollPane _sp_tablaElectrodomesticos1;
    private JScrollPane _sp_tablaElectrodomesticos2;
    private JScrollPane _sp_tablaElectrodomesticos3;
    private JScrollPane _sp_tablaElectrodomesticos4;
    private JSpinner _spin_cantidadElectrodomesticos;
    private JSpinner _spin_horasFuncionamientoDia;
    private JSpinner _spin_potenciaElectrodomesticoW;
    private JTabbedPane _tabPanel_tablasConsumos;
    private JTable _tabla_consumoElectrodomesticos1;
    private JTable _tabla_consumoElectrodomesticos2;
    private JTable _tabla_consumoElectrodomesticos3;
    private JTable _tabla_consumoElectrodomesticos4;


    /**
     * Order matters: the model, controller and view must be stored before initComponents, which
     * reads the view's colours; the widgets must exist before iniciarTablasElectrodomesticos
     * stores them in arrays; and the combos are filled only once they exist.
     */
    public DatosConsumo(ModeloInterface mod, ControladorInterface con, VistaInterface vis) {
      
        _controlador = con; // Cargamos el controlador.
        _modelo = mod;
        _vista = vis;
        initComponents();
        iniciarTablasElectrodomesticos();
        rellenarComboElectrodomestico();
        colorearPaneles();
        // Registers for installation type changes last, after the combos hold their first
        // contents, so TipoInstalacionCambiado can narrow them later.
        _modelo.get_instalacion().get_tipoInstalacion().registrarObservador(this);
    }

    /**
     * Builds each Color from the first three entries of the view's arrays as red, green and blue;
     * panels and checkboxes take the panel colour, the scroll panes behind the tables take the
     * background colour.
     */
    @Override
    public void colorearPaneles() {
        this._panel_datosElectrodomestico.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._panel_botonesElectodomestico.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._panel_cantidadElectrodomesticos.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._tabPanel_tablasConsumos.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._panel_estaciones.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._checkboxInvierno.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._checkboxPrimavera.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._checkboxVerano.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._checkboxOtoño.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._panel_tablaConsumos1.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._sp_tablaElectrodomesticos1.setBackground(new Color(_vista.get_colorFondo()[0],_vista.get_colorFondo()[1],_vista.get_colorFondo()[2]));
        this._panel_tablaConsumos2.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._sp_tablaElectrodomesticos2.setBackground(new Color(_vista.get_colorFondo()[0],_vista.get_colorFondo()[1],_vista.get_colorFondo()[2]));
        this._panel_tablaConsumos3.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._sp_tablaElectrodomesticos3.setBackground(new Color(_vista.get_colorFondo()[0],_vista.get_colorFondo()[1],_vista.get_colorFondo()[2]));
        this._panel_tablaConsumos4.setBackground(new Color(_vista.get_colorPaneles()[0],_vista.get_colorPaneles()[1],_vista.get_colorPaneles()[2]));
        this._sp_tablaElectrodomesticos4.setBackground(new Color(_vista.get_colorFondo()[0],_vista.get_colorFondo()[1],_vista.get_colorFondo()[2]));
    }
    
    /**
     * Links each tab's table to a fresh empty list through its own table model, adds the click
     * listener, and then subscribes this panel to every appliance entry of the model so any change
     * there calls electrodomesticosCambiados.
     */
    private void iniciarTablasElectrodomesticos(){
        // An array of a generic type cannot be created in Java, so a raw ArrayList array is used
        // and each slot is filled with a typed list in the loop.
        _listaElectrodomesticos = new ArrayList[_numTablas];    // Crear un array de 4 posiciones de listas de electrodomesticos.
        _tablasConsumos = new JTable[_numTablas];
        _botonesBorrar = new JButton[_numTablas];
        _infoElectrodomesticos = new InfoElectrodomesticos[_numTablas];
        _numElectrodomesticos = new int[_numTablas];
        
        // Inicializar elementos visuales de la vista
        _tablasConsumos[0] = _tabla_consumoElectrodomesticos1;
        _tablasConsumos[1] = _tabla_consumoElectrodomesticos2;
        _tablasConsumos[2] = _tabla_consumoElectrodomesticos3;
        _tablasConsumos[3] = _tabla_consumoElectrodomesticos4;
        _botonesBorrar[0] = _boton_Borrar1;
        _botonesBorrar[1] = _boton_Borrar2;
        _botonesBorrar[2] = _boton_Borrar3;
        _botonesBorrar[3] = _boton_Borrar4;
        for(int t=0; t<_numTablas; t++){
            // Every tab gets the same six headers; the table model maps them to the fields of each
            // use.
            String[] nombreColumnas = {"Cantidad", "Nombre", "Corriente", "Potencia W", "Horas funcionamiento/dia", "Energia (W.h)"};
            _numElectrodomesticos[t] = 0;
            _listaElectrodomesticos[t] = new ArrayList<UsoElectrodomestico>();
            // Stores the new model in _infoElectrodomesticos and installs it in the table in one
            // expression, replacing the placeholder model set in initComponents.
            _tablasConsumos[t].setModel(_infoElectrodomesticos[t] = new InfoElectrodomesticos(nombreColumnas, _listaElectrodomesticos[t]));
            _tablasConsumos[t].addMouseListener(new TablaMouseListener()); 
        }
        // Subscribes to every entry of the array, although electrodomesticosCambiados only reads
        // the entries at 3*k; a change in any entry still refreshes all four tabs.
        for(int i = 0; i < _modelo.get_instalacion().get_consumo().get_electrodomesticos().length; i++){
            _modelo.get_instalacion().get_consumo().get_electrodomesticos()[i].registrarObservadorElectrodomesticos(this);
        }
    }
    
    /**
     * Offers both currents and every appliance name from the database; used at construction and
     * whenever the installation admits AC and DC loads.
     */
    private void rellenarComboElectrodomestico(){
        _combo_corriente.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] {"AC", "DC" }));
        // On SQLException the error is printed and the combo is left empty, so only typed names
        // can be chosen.
        try {
            this._combo_nombreElectrodomestico.setModel(_modelo.get_consultasBBDD().rellenarComboElectrodomestico());
        } catch (SQLException ex) { System.out.println(ex); this._combo_nombreElectrodomestico.setModel(new ResultSetComboBoxModel()); }
    }
    
    
    /**
     * Restricts the current combo to the single value given, the text of the installation's
     * Cargas, and the name combo to the appliances the database returns for it.
     */
    private void rellenarComboElectrodomestico(String corriente){
        this._combo_corriente.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{corriente}));
        try {
            this._combo_nombreElectrodomestico.setModel(_modelo.get_consultasBBDD().rellenarComboElectrodomestico(corriente));
        } catch (SQLException ex) { System.out.println(ex); this._combo_nombreElectrodomestico.setModel(new ResultSetComboBoxModel()); }
    }
    
    /**
     * Lays out the title, the input panel and the tabbed tables in a GridBagLayout. The
     * placeholder combo and table models set here are replaced in the constructor, and all inputs
     * except the name combo start disabled until a name is chosen.
     */
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
        _etiq_datos_consumo = new JLabel();
        _panel_datosElectrodomestico = new JPanel();
        _combo_nombreElectrodomestico = new JComboBox<>();
        _etiq_nombreElectrodomestico = new JLabel();
        _etiq_potenciaW = new JLabel();
        _etiq_horasFuncionamientoElectrDia = new JLabel();
        _panel_botonesElectodomestico = new JPanel();
        _boton_reiniciar = new JButton();
        _boton_anadir = new JButton();
        _panel_cantidadElectrodomesticos = new JPanel();
        _spin_cantidadElectrodomesticos = new JSpinner();
        _etiq_cantidadElectrodomesticos = new JLabel();
        _spin_potenciaElectrodomesticoW = new JSpinner();
        _spin_horasFuncionamientoDia = new JSpinner();
        _etiq_corriente = new JLabel();
        _combo_corriente = new JComboBox<>();
        _etiq_W = new JLabel();
        _etiq_horas = new JLabel();
        _panel_estaciones = new JPanel();
        _checkboxInvierno = new JCheckBox();
        _checkboxPrimavera = new JCheckBox();
        _checkboxVerano = new JCheckBox();
        _checkboxOtoño = new JCheckBox();
        _tabPanel_tablasConsumos = new JTabbedPane();
        _panel_tablaConsumos1 = new JPanel();
        _sp_tablaElectrodomesticos1 = new JScrollPane();
        _tabla_consumoElectrodomesticos1 = new JTable();
        _boton_Borrar1 = new JButton();
        _panel_tablaConsumos2 = new JPanel();
        _sp_tablaElectrodomesticos2 = new JScrollPane();
        _tabla_consumoElectrodomesticos2 = new JTable();
        _boton_Borrar2 = new JButton();
        _panel_tablaConsumos3 = new JPanel();
        _sp_tablaElectrodomesticos3 = new JScrollPane();
        _tabla_consumoElectrodomesticos3 = new JTable();
        _boton_Borrar3 = new JButton();
        _panel_tablaConsumos4 = new JPanel();
        _sp_tablaElectrodomesticos4 = new JScrollPane();
        _tabla_consumoElectrodomesticos4 = new JTable();
        _boton_Borrar4 = new JButton();

        // Reads the view's background colour, so _vista must already be set when this runs.
        setBackground(new Color(_vista.get_colorFondo()[0],_vista.get_colorFondo()[1],_vista.get_colorFondo()[2]));
        setLayout(new GridBagLayout());

        _etiq_datos_consumo.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        _etiq_datos_consumo.setText("DATOS CONSUMO");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_etiq_datos_consumo, gridBagConstraints);

        _panel_datosElectrodomestico.setBorder(BorderFactory.createTitledBorder(null, "Equipos de consumo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 14))); // NOI18N
        _panel_datosElectrodomestico.setLayout(new GridBagLayout());

        // Editable so the user can type a name that is not in the database; the action listener
        // turns such text into a new entry.
        _combo_nombreElectrodomestico.setEditable(true);
        _combo_nombreElectrodomestico.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        _combo_nombreElectrodomestico.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _combo_nombreElectrodomesticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_datosElectrodomestico.add(_combo_nombreElectrodomestico, gridBagConstraints);

        _etiq_nombreElectrodomestico.setText("Equipo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_datosElectrodomestico.add(_etiq_nombreElectrodomestico, gridBagConstraints);

        _etiq_potenciaW.setText("Potencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_datosElectrodomestico.add(_etiq_potenciaW, gridBagConstraints);

        _etiq_horasFuncionamientoElectrDia.setText("Funcionamiento Diario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_datosElectrodomestico.add(_etiq_horasFuncionamientoElectrDia, gridBagConstraints);

        _panel_botonesElectodomestico.setLayout(new GridBagLayout());

        // The icon comes from the classpath resource /Vista/paper.png; if the resource is absent,
        // getResource returns null and building the icon fails.
        _boton_reiniciar.setIcon(new ImageIcon(getClass().getResource("/Vista/paper.png"))); // NOI18N
        _boton_reiniciar.setText("Limpiar");
        _boton_reiniciar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _boton_reiniciarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_botonesElectodomestico.add(_boton_reiniciar, gridBagConstraints);

        _boton_anadir.setIcon(new ImageIcon(getClass().getResource("/Vista/anadir.png"))); // NOI18N
        _boton_anadir.setText("Añadir");
        // Stays disabled until habilitarCaracteristicasElectrodomestico(true) runs after a name is
        // chosen or typed.
        _boton_anadir.setEnabled(false);
        _boton_anadir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _boton_anadirActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_botonesElectodomestico.add(_boton_anadir, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_datosElectrodomestico.add(_panel_botonesElectodomestico, gridBagConstraints);

        _panel_cantidadElectrodomesticos.setLayout(new GridBagLayout());

        // Integer values from 1 to 100 in steps of 1, starting at 1; the Integer type is what lets
        // getCantidadElectrodomesticos cast the value to int.
        _spin_cantidadElectrodomesticos.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(100), Integer.valueOf(1)));
        _spin_cantidadElectrodomesticos.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        _panel_cantidadElectrodomesticos.add(_spin_cantidadElectrodomesticos, gridBagConstraints);

        _etiq_cantidadElectrodomesticos.setText("Cantidad");
        _etiq_cantidadElectrodomesticos.setMaximumSize(new Dimension(100, 14));
        _etiq_cantidadElectrodomesticos.setMinimumSize(new Dimension(100, 14));
        _etiq_cantidadElectrodomesticos.setPreferredSize(new Dimension(100, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        _panel_cantidadElectrodomesticos.add(_etiq_cantidadElectrodomesticos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_datosElectrodomestico.add(_panel_cantidadElectrodomesticos, gridBagConstraints);

        // Power in watts from 5 to 10000 in steps of 5, starting at 10, the same value
        // seHaSolicitadoLimpiar restores.
        _spin_potenciaElectrodomesticoW.setModel(new SpinnerNumberModel(Integer.valueOf(10), Integer.valueOf(5), Integer.valueOf(10000), Integer.valueOf(5)));
        _spin_potenciaElectrodomesticoW.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_datosElectrodomestico.add(_spin_potenciaElectrodomesticoW, gridBagConstraints);

        // Hours per day from 0.25 to 24 in steps of 0.25, starting at 1; the values are Float,
        // which getHorasFuncionamientoElectrodomestico casts to float.
        _spin_horasFuncionamientoDia.setModel(new SpinnerNumberModel(Float.valueOf(1), Float.valueOf(0.25f), Float.valueOf(24), Float.valueOf(0.25f)));
        _spin_horasFuncionamientoDia.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_datosElectrodomestico.add(_spin_horasFuncionamientoDia, gridBagConstraints);

        _etiq_corriente.setText("Tipo de Corriente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        _panel_datosElectrodomestico.add(_etiq_corriente, gridBagConstraints);

        // Both currents at first; rellenarComboElectrodomestico replaces this model to follow the
        // installation type.
        _combo_corriente.setModel(new DefaultComboBoxModel<>(new String[] { "AC", "DC" }));
        _combo_corriente.setAutoscrolls(true);
        _combo_corriente.setEnabled(false);
        _combo_corriente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _combo_corrienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 5);
        _panel_datosElectrodomestico.add(_combo_corriente, gridBagConstraints);

        _etiq_W.setText("W");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_datosElectrodomestico.add(_etiq_W, gridBagConstraints);

        _etiq_horas.setText("horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_datosElectrodomestico.add(_etiq_horas, gridBagConstraints);

        _panel_estaciones.setLayout(new GridBagLayout());

        // The four season boxes are disabled until a name is chosen; establecerValoresPredefElec
        // then ticks all of them.
        _checkboxInvierno.setText("Invierno");
        _checkboxInvierno.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        _panel_estaciones.add(_checkboxInvierno, gridBagConstraints);

        _checkboxPrimavera.setText("Primavera");
        _checkboxPrimavera.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        _panel_estaciones.add(_checkboxPrimavera, gridBagConstraints);

        _checkboxVerano.setText("Verano");
        _checkboxVerano.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        _panel_estaciones.add(_checkboxVerano, gridBagConstraints);

        _checkboxOtoño.setText("Otoño");
        _checkboxOtoño.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        _panel_estaciones.add(_checkboxOtoño, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_datosElectrodomestico.add(_panel_estaciones, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_panel_datosElectrodomestico, gridBagConstraints);

        _tabPanel_tablasConsumos.setPreferredSize(new Dimension(590, 150));

        _panel_tablaConsumos1.setLayout(new GridBagLayout());

        _sp_tablaElectrodomesticos1.setAutoscrolls(true);
        _sp_tablaElectrodomesticos1.setPreferredSize(new Dimension(452, 202));

        // Placeholder model, replaced by the season's table model in
        // iniciarTablasElectrodomesticos.
        _tabla_consumoElectrodomesticos1.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        // Single selection, so a click picks exactly one row to delete.
        _tabla_consumoElectrodomesticos1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _sp_tablaElectrodomesticos1.setViewportView(_tabla_consumoElectrodomesticos1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_tablaConsumos1.add(_sp_tablaElectrodomesticos1, gridBagConstraints);

        // Each delete button starts disabled and is enabled only by a click on its own table.
        _boton_Borrar1.setIcon(new ImageIcon(getClass().getResource("/Vista/trash2.png"))); // NOI18N
        _boton_Borrar1.setText("Borrar");
        _boton_Borrar1.setEnabled(false);
        _boton_Borrar1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _boton_Borrar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_tablaConsumos1.add(_boton_Borrar1, gridBagConstraints);

        // Tabs are added in season order, so tab index 0 to 3 matches the index of
        // _tablasConsumos, _botonesBorrar and the lists; TablaMouseListener relies on this when it
        // uses the tab index as _mes.
        _tabPanel_tablasConsumos.addTab("INVIERNO (Diciembre, Enero, Febrero)", _panel_tablaConsumos1);

        _panel_tablaConsumos2.setLayout(new GridBagLayout());

        _sp_tablaElectrodomesticos2.setAutoscrolls(true);
        _sp_tablaElectrodomesticos2.setViewportView(_tabla_consumoElectrodomesticos2);

        _tabla_consumoElectrodomesticos2.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        _tabla_consumoElectrodomesticos2.setAutoscrolls(false);
        _tabla_consumoElectrodomesticos2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _sp_tablaElectrodomesticos2.setViewportView(_tabla_consumoElectrodomesticos2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_tablaConsumos2.add(_sp_tablaElectrodomesticos2, gridBagConstraints);

        _boton_Borrar2.setIcon(new ImageIcon(getClass().getResource("/Vista/trash2.png"))); // NOI18N
        _boton_Borrar2.setText("Borrar");
        _boton_Borrar2.setEnabled(false);
        _boton_Borrar2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _boton_Borrar2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_tablaConsumos2.add(_boton_Borrar2, gridBagConstraints);

        _tabPanel_tablasConsumos.addTab("PRIMAVERA (Marzo, Abril, Mayo)", _panel_tablaConsumos2);

        _panel_tablaConsumos3.setLayout(new GridBagLayout());

        _sp_tablaElectrodomesticos3.setPreferredSize(new Dimension(452, 202));

        _tabla_consumoElectrodomesticos3.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        _tabla_consumoElectrodomesticos3.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _sp_tablaElectrodomesticos3.setViewportView(_tabla_consumoElectrodomesticos3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_tablaConsumos3.add(_sp_tablaElectrodomesticos3, gridBagConstraints);

        _boton_Borrar3.setIcon(new ImageIcon(getClass().getResource("/Vista/trash2.png"))); // NOI18N
        _boton_Borrar3.setText("Borrar");
        _boton_Borrar3.setEnabled(false);
        _boton_Borrar3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _boton_Borrar3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_tablaConsumos3.add(_boton_Borrar3, gridBagConstraints);

        _tabPanel_tablasConsumos.addTab("VERANO (Junio, Julio, Agosto)", _panel_tablaConsumos3);

        _panel_tablaConsumos4.setLayout(new GridBagLayout());

        _tabla_consumoElectrodomesticos4.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        _tabla_consumoElectrodomesticos4.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _sp_tablaElectrodomesticos4.setViewportView(_tabla_consumoElectrodomesticos4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_tablaConsumos4.add(_sp_tablaElectrodomesticos4, gridBagConstraints);

        _boton_Borrar4.setIcon(new ImageIcon(getClass().getResource("/Vista/trash2.png"))); // NOI18N
        _boton_Borrar4.setText("Borrar");
        _boton_Borrar4.setEnabled(false);
        _boton_Borrar4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                _boton_Borrar4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        _panel_tablaConsumos4.add(_boton_Borrar4, gridBagConstraints);

        _tabPanel_tablasConsumos.addTab("OTOÑO (Septiembre, Octubre, Noviembre)", _panel_tablaConsumos4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(_tabPanel_tablasConsumos, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Runs when the name combo's selection or typed text is confirmed. A new typed name gets the
     * -1 entry; then, if anything is selected, the inputs are enabled and the defaults are loaded
     * by the selected entry's code, which is -1 for a typed name.
     */
    private void _combo_nombreElectrodomesticoActionPerformed(ActionEvent evt) {                                                              
        
        // The cast needs the ResultSetComboBoxModel installed by rellenarComboElectrodomestico,
        // which the constructor does before the user can act.
        ResultSetComboBoxModel cb = (ResultSetComboBoxModel) _combo_nombreElectrodomestico.getModel();
        // Reads the editor's text rather than the selected item, so a name typed but not in the
        // list is still seen.
        String nombre = _combo_nombreElectrodomestico.getEditor().getItem().toString();
        int codigo = -1;
        // A name with no match becomes an entry with code -1. Any earlier -1 entry is removed
        // before the new one is added, so at most one typed entry exists at a time. An empty
        // editor, as left by clearing the selection, is no name.
        if(!nombre.equals("") && cb.searchSelectedItem(nombre) == null){
            cb.removeElement(codigo);
            cb.addElement(codigo, nombre);
            cb.setSelectedItem( cb.searchSelectedItem( (Integer) codigo));
            habilitarCaracteristicasElectrodomestico(true);
        }
    
        // No selection, as after seHaSolicitadoLimpiar clears the name, skips loading defaults and
        // leaves the inputs as they were.
        if(_combo_nombreElectrodomestico.getSelectedIndex() != -1){
            habilitarCaracteristicasElectrodomestico(true);
            establecerValoresPredefElec((( ResultSetComboBoxModelObject) _combo_nombreElectrodomestico.getSelectedItem()).getCodigo());
        }
    }
    
    private void _boton_anadirActionPerformed(ActionEvent evt) {                                              
        seHaSolicitadoAnadir();
    }                                             

    private void _boton_reiniciarActionPerformed(ActionEvent evt) {                                                 
        seHaSolicitadoLimpiar();
    }                                                
    
    private void _combo_corrienteActionPerformed(ActionEvent evt) {
       
    }
    
    /**
     * Each delete button sets _mes to its own tab before delegating, so the controller reads the
     * row from the right season list.
     */
    private void _boton_Borrar1ActionPerformed(ActionEvent evt) {                                               
        this._mes = 0;
        seHaSolicitadoBorrar();
    }                                              

    private void _boton_Borrar2ActionPerformed(ActionEvent evt) {                                               
        this._mes = 1;
        seHaSolicitadoBorrar();
    }                                              

    private void _boton_Borrar3ActionPerformed(ActionEvent evt) {                                               
        this._mes = 2;
        seHaSolicitadoBorrar();
    }                                              

    private void _boton_Borrar4ActionPerformed(ActionEvent evt) {                                               
        this._mes = 3;
        seHaSolicitadoBorrar();
    }
    
    /**
     * Rebuilds all four tabs from the model. Tab k reads entry 3*k of the model's appliance array,
     * so tabs 0 to 3 read entries 0, 3, 6 and 9; a null list leaves that tab empty. Counts are
     * recomputed from the list sizes, and tablaCambiada tells each table to redraw.
     */
    @Override                                              
    public void electrodomesticosCambiados() {
        _numTotalElectrodomesticos = 0;
        for(int k=0; k< _numTablas; k++){
            // Cleared in place because the table model holds this same list object.
            _listaElectrodomesticos[k].clear();
            List l = _modelo.get_instalacion().get_consumo().get_electrodomesticos()[3*k].get_listaElectrodomesticos();
            if(l != null){
                Iterator i = l.iterator();
                while(i.hasNext()) _listaElectrodomesticos[k].add(i.next());   // add all
            }
            _numElectrodomesticos[k] = _listaElectrodomesticos[k].size();
            _numTotalElectrodomesticos += _numElectrodomesticos[k];
            _infoElectrodomesticos[k].tablaCambiada();  // Actualiza la tabla k-ésima!
        }
    }
            
    /**
     * Looks up the clicked row in the list of tab _mes; both values are set together by a table
     * click, and a click outside any row leaves -1 so null is returned.
     */
    public UsoElectrodomestico getUsoElectrodomesticoSeleccionado(){ // Devuelve electrodoméstico seleccionado por el usuario en la tabla.
        if(_filaSeleccionada != -1) return (UsoElectrodomestico) _listaElectrodomesticos[_mes].get(_filaSeleccionada);
        else return null;
    }
    
    /**
     * Follows the installation's load type: a null type leaves the combos unchanged, AC_DC offers
     * both currents and all names, and any other type limits both combos to that current.
     */
    @Override
    public void TipoInstalacionCambiado() {
        Cargas corriente = this._modelo.get_instalacion().get_tipoInstalacion().get_cargas();
        if(corriente != null){
            if(corriente.equals(Cargas.AC_DC)) rellenarComboElectrodomestico();
            else rellenarComboElectrodomestico(corriente.toString());
        }
    }
    
    /**
     * Only clicks matter; the other mouse events are left empty.
     */
    class TablaMouseListener implements MouseListener { // Listener del ratón de las tablas
        @Override
        public void mouseClicked(MouseEvent e) {  
            // A clickable table is always the one in the visible tab, so the selected tab index
            // identifies which table was clicked.
            _mes = _tabPanel_tablasConsumos.getSelectedIndex();
            // rowAtPoint gives -1 for a point below the last row; the Borrar button is enabled
            // either way.
            _filaSeleccionada = _tablasConsumos[_mes].rowAtPoint(e.getPoint());
            _botonesBorrar[_mes].setEnabled(true);
        }
        @Override
        public void mousePressed(MouseEvent e) { } // LLamado cuando se presiona el ratón.
        @Override
        public void mouseReleased(MouseEvent e) { } // LLamado cuando se suelta el ratón.
        @Override
        public void mouseEntered(MouseEvent e) { } // LLamado cuando el ratón entra en la tabla.
        @Override
        public void mouseExited(MouseEvent e) { } // LLamado cuando el ratón sale de la tabla.
   }
    
    /**
     * Getters de los elementos de la vista.
     */
    
    public String getNombreElectrodomestico(){
        // getSelectedItem returns null when no name is selected, so calling this then throws; the
        // controller is expected to call it only after Add, which needs a name.
        return this._combo_nombreElectrodomestico.getSelectedItem().toString();
    }
    
    public int getCantidadElectrodomesticos(){
        // The spinner holds Integer values, so the cast unboxes directly.
        return (int) this._spin_cantidadElectrodomesticos.getValue();
    }
    
    public int getPotenciaElectrodomestico(){
        return (int) this._spin_potenciaElectrodomesticoW.getValue();
    }
    
    public float getHorasFuncionamientoElectrodomestico(){
        // The spinner model holds Float values, so the cast unboxes directly.
        return (float) this._spin_horasFuncionamientoDia.getValue();
    }
    
    public String getCorrienteElectrodomestico(){
        // Returns "AC" or "DC", or throws if no current is selected, as after
        // seHaSolicitadoLimpiar.
        return this._combo_corriente.getSelectedItem().toString();
    }
    
    /**
     * Tab of the last table click or delete button; -1 before either has happened.
     */
    public int get_mes(){ return _mes; }

    public boolean get_isInvierno() { return this._checkboxInvierno.isSelected(); }
    
    public boolean get_isPrimavera() { return this._checkboxPrimavera.isSelected(); }
    
    public boolean get_isVerano() { return this._checkboxVerano.isSelected(); }
    
    public boolean get_isOtoño() { return this._checkboxOtoño.isSelected(); }
    
    /**
     * Setters de los elementos de la vista.
     */
    
    public void setNombreElectrodomesticoNoSeleccionado(){
        // Clearing the selection fires the name combo's action listener, which finds no selection
        // and loads nothing.
        this._combo_nombreElectrodomestico.setSelectedIndex(-1);
    }
    
    public void setCantidadElectrodomesticos(int cant){
        this._spin_cantidadElectrodomesticos.setValue(cant);
    }
    
    public void setPotenciaElectrodomestico(int pot){
        this._spin_potenciaElectrodomesticoW.setValue(pot);
    }

    
    public void setHorasFuncionamientoElectrodomestico(float horas){
        // The float is boxed to Float, the same type the spinner model uses.
        this._spin_horasFuncionamientoDia.setValue(horas);
    }
    
    public void setCorrienteElectrodomestico(String corriente){
        this._combo_corriente.setSelectedItem(corriente);
    }
    
    public void setCorrienteElectrodomestico(int corriente){
        // Index 0 and 1 pick the first and second current of the current model; the model may hold
        // a single entry after TipoInstalacionCambiado.
        this._combo_corriente.setSelectedIndex(corriente);
    }
    
    public void setCorrienteElectrodomesticoNoSeleccionado(){
        // Leaves no current selected; establecerValoresPredefElec selects one again once a name is
        // chosen.
        this._combo_corriente.setSelectedIndex(-1);
        this._combo_corriente.setSelectedItem(2);
    }
    
    /**
     * Métodos de respuesta a las acciones del usuario relativas al consumo energético.
     */
    
    public void seHaSolicitadoLimpiar(){
        // Restores the spinner start values (1 h, 10 W, quantity 1), clears name and current, and
        // disables the inputs last so the form stays locked until the next name is chosen.
        deshabilitarBotonesBorrar();
        setHorasFuncionamientoElectrodomestico(1);
        setPotenciaElectrodomestico(10);
        setCantidadElectrodomesticos(1);
        setNombreElectrodomesticoNoSeleccionado();
        setCorrienteElectrodomesticoNoSeleccionado();
        habilitarCaracteristicasElectrodomestico(false);
    }
    
    public void seHaSolicitadoAnadir(){
        // At least one season must be ticked; otherwise a message is shown and the form is kept as
        // entered.
        if(!get_isInvierno() && !get_isPrimavera() && !get_isVerano() && !get_isOtoño()){
            CRM.nuevoMensaje("Debe elegir alguna estación para añadir un electrodoméstico.");
        } else {
            deshabilitarBotonesBorrar();
            // The controller reads the form through the getters, so the form is cleared only after
            // this call; clearing first would send the reset values instead.
            _controlador.seHaSolicitadoAnadirUsoElectrodomestico();
            seHaSolicitadoLimpiar();
        }
    }
    
    public void seHaSolicitadoBorrar(){
        // Only this tab's button is disabled; the controller takes the row from
        // getUsoElectrodomesticoSeleccionado and the tab from get_mes.
        _botonesBorrar[_mes].setEnabled(false);
        _controlador.seHaSolicitadoBorrarUsoElectrodomestico();
    }
    
    /**
     * Looks up the default current, power and daily hours for the appliance code in the database,
     * applies the fallbacks below and selects every season. For example, a lookup that returns "",
     * -1 and -1 gives the first current in the combo, 50 W and 0.5 h.
     */
    public void establecerValoresPredefElec(int id){
        deshabilitarBotonesBorrar();
        
        String corriente = this._modelo.get_consultasBBDD().getCorrienteElectrodomestico(id);
        int potencia = this._modelo.get_consultasBBDD().getPotenciaElectrodomestico(id);
        float horas = this._modelo.get_consultasBBDD().getHorasFuncDiaElectrodomestico(id);
        
        // Fallbacks when the query gives no usable data: an empty current becomes the first one the
        // installation admits ("AC", or "DC" for DC loads only), a negative power becomes 50 W and
        // negative hours become 0.5 h. A power or hours of 0 are kept as they come.
        if(corriente.equals("")) corriente=this._combo_corriente.getItemAt(0).toString();
        // Selects the current by its text; the combo's list may hold only the current the
        // installation admits.
        setCorrienteElectrodomestico(corriente);
        
        if(potencia<0) potencia = 50;
        setPotenciaElectrodomestico(potencia);
        
        if(horas<0) horas = (float)0.5;
        setHorasFuncionamientoElectrodomestico(horas);
        
        
        // All four seasons are ticked by default, so Add works without the user ticking any
        // season.
        this._checkboxInvierno.setSelected(true); this._checkboxPrimavera.setSelected(true);
        this._checkboxVerano.setSelected(true);    this._checkboxOtoño.setSelected(true);
    }
    
    /**
     * Métodos auxiliares
     */
    
    private void deshabilitarBotonesBorrar(){ // Se deshabilitan todos los botones de borrar de las pestañas
        // Runs over every tab, since the selected row may be in any of them.
        for(int k=0; k<_numTablas; k++){
            _botonesBorrar[k].setEnabled(false);
        }
    }
    
    /**
     * Enables or disables every input except the name combo together, including Add, so Add is
     * usable only while a name is chosen.
     */
    private void habilitarCaracteristicasElectrodomestico(boolean opc) {
        this._boton_anadir.setEnabled(opc);
        this._spin_cantidadElectrodomesticos.setEnabled(opc);
        this._spin_horasFuncionamientoDia.setEnabled(opc);
        this._spin_potenciaElectrodomesticoW.setEnabled(opc);
        this._combo_corriente.setEnabled(opc);
        this._checkboxInvierno.setEnabled(opc);
        this._checkboxPrimavera.setEnabled(opc);
        this._checkboxVerano.setEnabled(opc);
        this._checkboxOtoño.setEnabled(opc);
    }
    
    @Override
    public boolean validarDatos() {
        if(_numTotalElectrodomesticos > 0){
            // Only the AC_DC type needs both kinds of load; an AC-only or DC-only installation
            // passes with any appliance present.
            if(_modelo.get_instalacion().get_tipoInstalacion().get_cargas().equals(Cargas.AC_DC)){
                if(_modelo.get_instalacion().get_consumo().get_potenciaCargasACAnual() == 0){
                    CRM.nuevoMensaje("De acuerdo al tipo de instalación elegida, debe incluir algún electrodoméstico con cargas en AC.");
                    return false;
                } else if(_modelo.get_instalacion().get_consumo().get_potenciaCargasDCAnual() == 0){
                    CRM.nuevoMensaje("De acuerdo al tipo de instalación elegida, debe incluir algún electrodoméstico con cargas en DC.");
                    return false;
                }
            }
            CRM.nuevoMensaje("");
            return true;
        } else {
            CRM.nuevoMensaje("Debe insertar algún electrodoméstico.");
            return false;
        }
    }
}
