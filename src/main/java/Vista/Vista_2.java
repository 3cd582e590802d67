/*
 * Builds the main window of a step-by-step data-entry wizard. Five input panels and a results
 * panel share one scrollable area, with only one shown at a time, and a button row and status bar
 * sit below. The panel list and the index pos are the shared state. Next and Finish first ask the
 * current panel to validate its data and only then hide it and show the following one. Back steps
 * back without validating, and Finish moves past the last input panel to the results panel before
 * notifying the controller. Exit, the window close box and the File menu items all delegate to the
 * controller.
 */
package Vista;

import Controlador.CRM;
import Controlador.ControladorInterface;

import Modelo.ModeloInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Each wizard panel is created with the model, the controller and this frame itself, which is
 * passed while the constructor is still running.
 */
public class Vista_2 extends JFrame implements VistaInterface {

    private ModeloInterface _modelo;
    private ControladorInterface _controlador;
    private BarraEstado _barra;
    private DatosPersonales _datosPersonales;
    private DatosInstalacion _datosInstalacion;
    private DatosConsumo _datosConsumo;
    private DatosEspecificosInstalacion _datosEspecificosInstalacion;
    private DatosElementosAuxiliares _datosElementosAuxiliares;
    private Resultados _resultados;
    /**
     * Holds the steps in display order. Indexes 0 to posMax hold the input panels and index
     * posMax+1 holds the results panel, so a list index equals the step number.
     */
    private List<Panel> _paneles = new ArrayList<Panel>(); //Lista que almacena todos los paneles de /vista
    /**
     * Each navigation handler reloads this from _paneles.get(pos) at its start, so it is never
     * read from an earlier click.
     */
    private Panel _panelActual;
    /**
     * Index into _paneles of the visible panel. Next and Back keep it within 0..posMax, and only
     * Finish moves it to posMax+1.
     */
    private int pos = 0;
    /**
     * Index of the last input step. It grows by one per added input panel and ends at 4, with five
     * input panels at indexes 0 to 4.
     */
    private int posMax = 0;
    private JScrollPane _JscrollPanelPrincipal;
    private JPanel _panelPrincipal;
    private JPanel _panelBotones;
    private JPanel _panelBotSal;
    private JPanel _panelBotSig;
    private JPanel _panelBotAtr;
    private JPanel _panelBotFin;
    private JButton _bSig;
    private JButton _bAtr;
    private JButton _bSal;
    private JButton _bFin;

    private JPanel _panelCabecera;
    private Cabecera _cabecera;

    /**
     * RGB triples with each value between 0 and 255, read through get_colorFondo and
     * get_colorPaneles.
     */
    private int[] _colorFondo={239,240,242};
    private int[] _colorPaneles={229,230,234};

    MenuBar _barraMenu;
    Menu _menuArchivo;

    MenuItem _mArchivoAbrir;
    MenuItem _mArchivoGuardar;
    MenuItem _mArchivoSalir;

    /**
     * Builds nothing: no panels, buttons or listeners are created, and every reference field stays
     * null.
     */
    public Vista_2(){
    }

    /**
     * Builds the whole window in one pass and declares SQLException without catching it, so no
     * frame reaches the caller if it is thrown. Buttons start with Next enabled, Back disabled and
     * Finish hidden, which matches pos 0.
     */
    public Vista_2(ModeloInterface modelo,ControladorInterface controlador) throws SQLException{
        _modelo=modelo;
        _controlador=controlador;
        this.setTitle("DIAFEM v1.1. Dimensionamiento de Instalaciones Aisladas de Fotovoltaica, Eólica y Mixta.");
        // The leading slash makes getResource look the icon up from the classpath root, so the
        // image must be packaged under a Vista folder there.
        Image img = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Vista/bombilla_ilum.png"));
        this.setIconImage(img);

        this.setLayout(new BorderLayout());

        _panelCabecera=new JPanel();
        _panelCabecera.setLayout(new GridBagLayout());
        _cabecera= new Cabecera();
        GridBagConstraints gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        _panelCabecera.add(_cabecera,gridBagConstraints);

        add(_panelCabecera,BorderLayout.NORTH);


        _barraMenu=new MenuBar();
        _menuArchivo =  new Menu("Archivo");

        _mArchivoAbrir= new MenuItem("Abrir...");
        _mArchivoGuardar= new MenuItem("Guardar...");
        _mArchivoSalir= new MenuItem("Salir");

        _menuArchivo.add(_mArchivoAbrir);
        _menuArchivo.add(_mArchivoGuardar);
        // An AWT MenuItem labelled "-" is drawn as a separator line, which here sits between the
        // open and save items and Salir.
        _menuArchivo.add(new MenuItem("-"));
        _menuArchivo.add(_mArchivoSalir);
        _barraMenu.add(_menuArchivo);
        this.setMenuBar(_barraMenu);




        //----------------panel que se añadirá al JScrollPane
        _panelPrincipal = new JPanel();
        _panelPrincipal.setLayout(new GridBagLayout());
        //----------------JScrollPanel
        _JscrollPanelPrincipal = new JScrollPane();
        _JscrollPanelPrincipal.setAutoscrolls(true);
        _JscrollPanelPrincipal.setMinimumSize(new Dimension(500,500));
        _JscrollPanelPrincipal.setViewportView(_panelPrincipal);
        // Scrolls 16 pixels per unit step instead of the default of 1, so one wheel notch moves
        // the view visibly.
        _JscrollPanelPrincipal.getVerticalScrollBar().setUnitIncrement(16);
        _JscrollPanelPrincipal.setBackground(new Color(get_colorFondo()[0],get_colorFondo()[1],get_colorFondo()[2]));
        _panelPrincipal.setBackground(new Color(get_colorFondo()[0],get_colorFondo()[1],get_colorFondo()[2]));

        //CREAMOS CADA UNO DE LOS PANELES DE VISTA
        _datosPersonales= new DatosPersonales(_modelo, _controlador, this);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        _panelPrincipal.add(_datosPersonales,gridBagConstraints);
        // posMax is 0 here, so the first panel lands at index 0. Each later panel first increments
        // posMax and is then inserted at that new index, which keeps list order equal to step
        // order.
        _paneles.add(posMax, _datosPersonales);
        _datosPersonales.setBackground(new Color(get_colorFondo()[0],get_colorFondo()[1],get_colorFondo()[2]));
        _datosInstalacion = new DatosInstalacion(_modelo, _controlador, this);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth=3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        _panelPrincipal.add(_datosInstalacion,gridBagConstraints);
        _datosInstalacion.setVisible(false);
        posMax++;
        _paneles.add(posMax, _datosInstalacion);
        _datosInstalacion.setBackground(new Color(get_colorFondo()[0],get_colorFondo()[1],get_colorFondo()[2]));
        _datosConsumo = new DatosConsumo(_modelo, _controlador, this);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        _panelPrincipal.add(_datosConsumo,gridBagConstraints);
        _datosConsumo.setVisible(false);
        posMax++;
        _paneles.add(posMax, _datosConsumo);
        _datosEspecificosInstalacion = new DatosEspecificosInstalacion(_modelo, _controlador, this);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        _panelPrincipal.add(_datosEspecificosInstalacion,gridBagConstraints);
        _datosEspecificosInstalacion.setVisible(false);
        posMax++;
        _paneles.add(posMax, _datosEspecificosInstalacion);
        _datosElementosAuxiliares = new DatosElementosAuxiliares(_modelo, _controlador, this);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        _panelPrincipal.add(_datosElementosAuxiliares,gridBagConstraints);
        _datosElementosAuxiliares.setVisible(false);
        posMax++;
        _paneles.add(posMax, _datosElementosAuxiliares);
        _resultados = new Resultados(_modelo, _controlador, this);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        _panelPrincipal.add(_resultados,gridBagConstraints);
        _resultados.setVisible(false);
        // Resultados queda fuera de posMax: solo se alcanza con Finalizar
        _paneles.add(posMax+1, _resultados);

        //CADA PANEL SE VA AÑADIENDO A SU CONTENEDOR
        this.add(_JscrollPanelPrincipal,BorderLayout.CENTER);

        //PANEL CON LOS BOTONES
        //----------Boton salir----------------
        _panelBotSal=new JPanel();
        // The button panels use the literal triple 229,230,234, which is the same triple as
        // _colorPaneles.
        _panelBotSal.setBackground(new Color(229,230,234));
        _bSal= new JButton("Salir");
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx= 0;
        gridBagConstraints.gridy= 0;
        gridBagConstraints.anchor= GridBagConstraints.WEST;
        gridBagConstraints.insets=new Insets(15,15,15,15);
        _panelBotSal.add(_bSal,gridBagConstraints);
        _bSal.setIcon(new ImageIcon(getClass().getResource("/Vista/salir2r.png")));

        //----------Boton Atras----------------
        _panelBotAtr= new JPanel();
        _panelBotAtr.setBackground(new Color(229,230,234));
        _bAtr= new JButton("Atras");
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx= 0;
        gridBagConstraints.gridy= 0;
        gridBagConstraints.anchor= GridBagConstraints.EAST;
        gridBagConstraints.insets=new Insets(15,15,15,15);
        _panelBotAtr.add(_bAtr,gridBagConstraints);
        // Back starts disabled because pos starts at 0 and there is no earlier step.
        _bAtr.setEnabled(false);
        _bAtr.setIcon(new ImageIcon(getClass().getResource("/Vista/atras.png")));

        //----------Boton Siguiente----------------
        _panelBotSig= new JPanel();
        _panelBotSig.setBackground(new Color(229,230,234));
        _bSig= new JButton("Siguiente");
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx= 0;
        gridBagConstraints.gridy= 0;
        gridBagConstraints.anchor= GridBagConstraints.EAST;
        gridBagConstraints.insets=new Insets(15,15,15,15);
        _panelBotSig.add(_bSig,gridBagConstraints);
        _bSig.setIcon(new ImageIcon(getClass().getResource("/Vista/siguiente.png")));

        //----------Boton Finalizar----------------
        _panelBotFin= new JPanel();
        _panelBotFin.setBackground(new Color(229,230,234));
        _bFin= new JButton("Finalizar");
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx= 0;
        gridBagConstraints.gridy= 0;
        gridBagConstraints.anchor= GridBagConstraints.EAST;
        gridBagConstraints.insets=new Insets(15,15,15,15);
        _panelBotFin.add(_bFin,gridBagConstraints);
        // Finish starts disabled and hidden; the Next handler swaps it in once pos reaches posMax.
        _bFin.setEnabled(false);
        _panelBotFin.setVisible(false);
        _bFin.setIcon(new ImageIcon(getClass().getResource("/Vista/finalizar.png")));

        //----------Panel principal donde añadiremos todos los subpaneles anteriores----------------
        _panelBotones= new JPanel();
        _panelBotones.setLayout(new GridBagLayout());
        _panelBotones.setBackground(new Color(229,230,234));
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=1;
        gridBagConstraints.anchor= GridBagConstraints.WEST;
        gridBagConstraints.insets=new Insets(15,15,15,15);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        // The Exit column has weightx 1.0 while the other columns have 0.0, so all spare width
        // goes to column 0 and Back, Next and Finish are pushed to the right edge.
        _panelBotones.add(_panelBotSal,gridBagConstraints);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx=1;
        gridBagConstraints.gridy=1;
        gridBagConstraints.anchor= GridBagConstraints.EAST;
        gridBagConstraints.insets=new Insets(15,15,15,15);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        _panelBotones.add(_panelBotAtr,gridBagConstraints);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx=2;
        gridBagConstraints.gridy=1;
        gridBagConstraints.anchor= GridBagConstraints.EAST;
        gridBagConstraints.insets=new Insets(15,15,15,15);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        // Next and Finish sit in separate columns 2 and 3, but the handlers keep only one of the
        // two panels visible at a time.
        _panelBotones.add(_panelBotSig,gridBagConstraints);
        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx=3;
        gridBagConstraints.gridy=1;
        gridBagConstraints.anchor= GridBagConstraints.EAST;
        gridBagConstraints.insets=new Insets(15,15,15,15);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        _panelBotones.add(_panelBotFin,gridBagConstraints);

        //Añadimos la barra de progreso-estado
        _barra = new BarraEstado();
        // The status bar is registered with CRM as an observer. The Back handler later posts a
        // message through CRM.
        CRM.registrarObservador(_barra);

        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=0;
        gridBagConstraints.anchor= GridBagConstraints.SOUTH;
        gridBagConstraints.gridwidth=4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The status bar spans all four button columns in row 0, above the buttons in row 1.
        _panelBotones.add(_barra,gridBagConstraints);
        this.add(_panelBotones,BorderLayout.SOUTH);

        // Nothing changes unless the current panel's validarDatos returns true. Trace: at pos 3 a
        // valid click hides index 3, shows index 4, and leaves pos equal to posMax 4, so Next is
        // hidden and Finish is shown in its place.
        _bSig.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                _panelActual= _paneles.get(pos);

                if (_panelActual.validarDatos()){
                    // After a valid click pos is at least 1, so a step back always exists.
                    _bAtr.setEnabled(true);
                    if(pos<posMax){
                        _panelActual.setVisible(false);
                        pos++;
                        _panelActual= _paneles.get(pos);
                        _panelActual.setVisible(true);
                    }
                    if(pos==posMax){
                        _bSig.setEnabled(false);
                        _panelBotSig.setVisible(false);
                        _bFin.setEnabled(true);
                        _panelBotFin.setVisible(true);
                    }
                }
            }
        });
        // Back never validates. It first resets the buttons to the Next state and then corrects
        // them. Trace: from the results panel, pos 5 becomes 4, which equals posMax, so Finish is
        // re-enabled and Next is hidden again. From pos 1, pos becomes 0 and Back is disabled.
        _bAtr.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                _panelActual= _paneles.get(pos);
                // Sends an empty message through CRM, so observers registered there, such as the
                // status bar, receive an empty message on every step back.
                CRM.nuevoMensaje("");
                _bSig.setEnabled(true);
                _panelBotSig.setVisible(true);
                _bFin.setEnabled(false);
                _panelBotFin.setVisible(false);

                if(pos>0){

                    _panelActual.setVisible(false);
                    pos--;
                    _panelActual= _paneles.get(pos);
                    _panelActual.setVisible(true);
                }
                // This is only true when leaving the results panel, since an ordinary step back
                // from an input panel lands below posMax.
                if(pos==posMax){
                    _bFin.setEnabled(true);
                    _panelBotFin.setVisible(true);
                    _bSig.setEnabled(false);
                    _panelBotSig.setVisible(false);
                }
                if(pos==0){
                    _bAtr.setEnabled(false);
                }
            }
        });
        // Validates the last input panel, moves pos to posMax+1 (5) to show the results panel, and
        // only then calls seHaElegidoFinalizar, so the controller runs with results already
        // visible. Finish then stays on screen but disabled, and Back leads back to the last input
        // step.
        _bFin.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                _panelActual= _paneles.get(pos);
                if (_panelActual.validarDatos()){
                    _bFin.setEnabled(false);
                    _panelActual.setVisible(false);
                    // This step relies on Finish being enabled only when pos equals posMax, so
                    // pos+1 is always the results index.
                    pos++;
                    _panelActual= _paneles.get(pos);
                    _panelActual.setVisible(true);
                    _controlador.seHaElegidoFinalizar();
                    
                    
                }
            }
        });
        // Exit, the File menu's Salir and the window close box all call terminarEjecucion, so the
        // shutdown path is decided by the controller.
        _bSal.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                _controlador.terminarEjecucion();
            }
        });

        _mArchivoSalir.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                _controlador.terminarEjecucion();
            }
        });
        _mArchivoAbrir.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // The Exit button is passed to cargarArchivo as its component argument, and
                // guardarArchivo below receives it the same way.
                _controlador.cargarArchivo(_bSal);
            }
        });
        _mArchivoGuardar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                _controlador.guardarArchivo(_bSal);
            }
        });
        // Clicks on the close box go to AppWindowsListener and from there to the controller.
        this.addWindowListener( new AppWindowsListener() );
        // pack() sizes the frame from its components' preferred sizes, but muestraVentana later
        // sets a fixed size that replaces this one.
        this.pack();
    }

    /**
     * Applies a fixed 945 by 820 size and a 400 by 400 minimum, shows the frame, and then turns
     * resizing off.
     */
    public void muestraVentana() {
        setSize(945,820);
        setMinimumSize(new Dimension(400,400));
        setVisible(true);
        setResizable(false);
    }

    public void ocultaVentana() {
        setVisible(false);
    }
    /**
     * Declared as an inner class so it can reach _controlador of the enclosing frame.
     */
    class AppWindowsListener extends WindowAdapter {

        public void windowClosing (WindowEvent e){
            _controlador.terminarEjecucion();
        }
    }

    /**
     * Each getter returns a panel built by the constructor. On a frame made with the no-argument
     * constructor, each one returns null.
     */
    public DatosPersonales get_datosPersonales() {
        return _datosPersonales;
    }

    public DatosInstalacion get_datosInstalacion() {
        return _datosInstalacion;
    }

    public DatosConsumo get_datosConsumo() {
        return _datosConsumo;
    }

    public DatosEspecificosInstalacion get_datosEspecificosInstalacion() {
        return _datosEspecificosInstalacion;
    }

    public DatosElementosAuxiliares get_datosElementosAuxiliares() {
        return _datosElementosAuxiliares;
    }

    public Resultados get_resultados() {
        return _resultados;
    }

    /**
     * Returns the field's own array, not a copy, so writing into it changes the colour seen by
     * every later caller.
     */
    public int[] get_colorFondo() {
        return _colorFondo;
    }

    public int[] get_colorPaneles() {
        return _colorPaneles;
    }




    /**
     * Shows a modal error dialog centred on this frame, and the call blocks until the user
     * dismisses it.
     */
    public void mostrarMensajeError(String mensaje){
        JOptionPane.showMessageDialog(this,mensaje,"Error",JOptionPane.ERROR_MESSAGE);
    }



}
