/*
 * Shows the sizing results of the installation in titled panels, one per component, plus a file
 * name box and a button that asks the controller for the PDF report. initComponents builds every
 * panel, label and table once; the constructor then colours the panels and registers this object
 * with nine parts of the installation. Each of the nine callbacks runs actualizarResultados, which
 * reads the current model, shows or hides panels by category and load type, rewrites every label
 * and replaces the table models. The battery, conductor and report panels are never hidden.
 */
package Vista;

import Controlador.ControladorInterface;

import Modelo.Aerogenerador;
import Modelo.Cargas;
import Modelo.CategoriaInstalacion;
import Modelo.Instalacion;
import Modelo.ModeloInterface;
import Modelo.ObservadorAerogenerador;
import Modelo.ObservadorBateria;
import Modelo.ObservadorConductores;
import Modelo.ObservadorConsumo;
import Modelo.ObservadorInversor;
import Modelo.ObservadorPanelFV;
import Modelo.ObservadorReguladorFV;
import Modelo.ObservadorTipoInstalacion;
import Modelo.ObservadorTramosInstalacion;
import Modelo.PanelFV;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel final, al que se llega con Finalizar: muestra los resultados del dimensionado según la
 * categoría de la instalación (las mismas cifras que el informe PDF) y permite generar dicho informe.
 * Observa las partes de la instalación que escribe el dimensionado, de modo que muestra siempre los
 * últimos valores, también tras Archivo > Abrir.
 */
public class Resultados extends Panel implements ObservadorTipoInstalacion, ObservadorPanelFV, ObservadorReguladorFV,
        ObservadorAerogenerador, ObservadorInversor, ObservadorBateria, ObservadorConductores,
        ObservadorTramosInstalacion, ObservadorConsumo {

    /**
     * Set once in the constructor: the model supplies the installation, the view the colours, and
     * the controller receives the PDF button press.
     */
    ModeloInterface _modelo;
    ControladorInterface _controlador;
    VistaInterface _vista;
    /**
     * Shared by every numeric label so all results use the same format.
     */
    DecimalFormat _formatearDecimales;

    public Resultados(ModeloInterface modelo, ControladorInterface controlador, VistaInterface vista) {
        _modelo = modelo;
        _controlador = controlador;
        _vista = vista;
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        // The pattern has no grouping and at most two decimals, so 1234.567 shows as "1234,57" and
        // 2.0 as "2".
        _formatearDecimales = new DecimalFormat("####.##", simbolos);
        // initComponents has to run before colorearPaneles, which sets the background of panels it
        // creates; in the other order those fields would still be null.
        initComponents();
        colorearPaneles();
        // Los observadores se registran al final, con todos los componentes ya creados.
        Instalacion ins = _modelo.get_instalacion();
        ins.get_tipoInstalacion().registrarObservador(this);
        ins.get_panelFV().registrarObservador(this);
        ins.get_reguladorFV().registrarObservador(this);
        ins.get_aerogenerador().registrarObservador(this);
        ins.get_inversor().registrarObservador(this);
        ins.get_bateria().registrarObservador(this);
        ins.get_consumo().registrarObservador(this);
        ins.get_conductores().registrarObservador(this);
        // The list of tramos is observed apart from the conductores object, so a change in either
        // one refreshes the conductor table.
        ins.get_conductores().get_tramos().registrarObservador(this);
    }

    @Override
    public void colorearPaneles() {
        // The three values are read as red, green and blue; java.awt.Color rejects components
        // outside 0 to 255 with IllegalArgumentException.
        Color color = new Color(_vista.get_colorPaneles()[0], _vista.get_colorPaneles()[1], _vista.get_colorPaneles()[2]);
        _panel_generadorFV.setBackground(color);
        _panel_reguladorFV.setBackground(color);
        _panel_aerogenerador.setBackground(color);
        _panel_inversor.setBackground(color);
        _panel_baterias.setBackground(color);
        _panel_conductores.setBackground(color);
        _panel_informe.setBackground(color);
    }

    /**
     * Los resultados no se validan.
     */
    @Override
    public boolean validarDatos() {
        return true;
    }

    public String get_urlFicheroPdf() {
        // Returns whatever the user typed, "informe.pdf" by default; the name is not checked here.
        return _field_urlFicheroPdf.getText();
    }

    /**
     * Copia en la pantalla los resultados que guarda el modelo. Las tablas se crean de nuevo, porque
     * sus modelos toman los datos al construirse.
     */
    private void actualizarResultados() {
        Instalacion ins = _modelo.get_instalacion();
        CategoriaInstalacion categoria = ins.get_tipoInstalacion().get_categoriaInstalacion();
        // MIXTA counts as both, so a mixed installation shows the photovoltaic and the wind
        // panels; a null category matches neither and hides all three.
        boolean esFV = CategoriaInstalacion.FV.equals(categoria) || CategoriaInstalacion.MIXTA.equals(categoria);
        boolean esEol = CategoriaInstalacion.EOL.equals(categoria) || CategoriaInstalacion.MIXTA.equals(categoria);
        // Generator and regulator share esFV, so they are always shown or hidden together.
        _panel_generadorFV.setVisible(esFV);
        _panel_reguladorFV.setVisible(esFV);
        _panel_aerogenerador.setVisible(esEol);
        // The inverter panel is hidden only for pure DC loads; AC, AC/DC or a null value leave it
        // shown.
        _panel_inversor.setVisible(!Cargas.DC.equals(ins.get_tipoInstalacion().get_cargas()));

        PanelFV panel = ins.get_panelFV();
        // Labels are written whether or not their panel is visible.
        _etiq_modulosSerie.setText(panel.get_numModulosSerie() + "");
        _etiq_ramasParalelo.setText(panel.get_numRamasParalelo() + "");
        _etiq_totalModulos.setText(panel.get_numTotalModulos() + "");
        _etiq_radiacionGlobal.setText(_formatearDecimales.format(panel.get_radiacionGlobal()) + " kWh/m2/día");
        _etiq_orientacionOptima.setText(panel.get_orientacionOptima() + " º");
        _etiq_inclinacionOptima.setText(panel.get_inclinacionOptima() + " º");
        // The table is only rebuilt when both monthly arrays exist; otherwise it keeps its
        // previous model, which is empty until the first complete calculation.
        if (panel.get_radiacionInclinacionOptima() != null && panel.get_energiaProducida() != null) {
            // The monthly consumption array of Consumo fills the demand column next to the panel's
            // own radiation and energy arrays.
            _tabla_generadorFV.setModel(new InfoGeneradorFV(new String[]{"Mes", "Radiación (kWh/m2/día)", "Energía Producida (kWh)", "Demanda (kWh)"},
                    panel.get_nombreMes(), panel.get_radiacionInclinacionOptima(), panel.get_energiaProducida(),
                    ins.get_consumo().get_consumoMedioDiario(), panel));
        }

        _etiq_corrienteRegulador.setText(_formatearDecimales.format(ins.get_reguladorFV().get_corrienteNecesariaRegulador()) + " A");

        Aerogenerador aerogenerador = ins.get_aerogenerador();
        _etiq_numAerogeneradores.setText(aerogenerador.get_numAerogeneradoresNecesarios() + "");
        _etiq_energiaAerogeneradores.setText(_formatearDecimales.format(aerogenerador.get_energiaProdPromDiaAG()) + " kWh/día");
        // All six arrays have to be present before a new model is made, since InfoAerogenerador
        // takes each of them as a column.
        if (aerogenerador.get_nombreMes() != null && aerogenerador.get_velocMediaViento_alturaTorre() != null
                && aerogenerador.get_energiaProdMensual() != null && aerogenerador.get_energiaProdPromedDiario() != null
                && aerogenerador.get_eficienciaMediaAerogenerador() != null && aerogenerador.get_factorCapacidad() != null) {
            _tabla_aerogenerador.setModel(new InfoAerogenerador(new String[]{"Mes", "Velocidad Media (m/s)", "Energía Producida (kWh)",
                    "Energía Prom. Diario (kWh)", "Eficiencia Media (%)", "Factor de Capacidad (%)"},
                    aerogenerador.get_nombreMes(), aerogenerador.get_velocMediaViento_alturaTorre(), aerogenerador.get_energiaProdMensual(),
                    aerogenerador.get_energiaProdPromedDiario(), aerogenerador.get_eficienciaMediaAerogenerador(), aerogenerador.get_factorCapacidad()));
        }

        _etiq_potenciaInversor.setText(_formatearDecimales.format(ins.get_inversor().get_potenciaNecesariaInversor()) + " W");
        _etiq_capacidadBaterias.setText(_formatearDecimales.format(ins.get_bateria().get_capacidadBateriaAhNecesaria()) + " Ah");
        _etiq_numBaterias.setText(ins.get_bateria().get_numBateriasNecesarias() + "");

        // Unlike the two tables above, the conductor table is replaced on every call with the
        // current list of tramos.
        _tabla_conductores.setModel(new InfoConductores(new String[]{"Distancia entre", "Distancia (m)", "Sección Necesaria (mm2) (cobre)"},
                ins.get_conductores().get_tramos().get_listaTramos()));
    }

    private void initComponents() {
        // This panel takes the view's background colour, while the inner panels get the panel
        // colour in colorearPaneles.
        setBackground(new Color(_vista.get_colorFondo()[0], _vista.get_colorFondo()[1], _vista.get_colorFondo()[2]));
        setLayout(new GridBagLayout());

        // Rows of this panel: 0 holds the title, 1 to 7 the titled panels in the order they are
        // created below.
        JLabel titulo = new JLabel("RESULTADOS");
        titulo.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(titulo, gridBagConstraints);

        _panel_generadorFV = crearPanel("Generador Fotovoltaico", 1);
        _etiq_modulosSerie = anadirResultado(_panel_generadorFV, "Número de Módulos en Serie", 0);
        _etiq_ramasParalelo = anadirResultado(_panel_generadorFV, "Número de Ramas en Paralelo", 1);
        _etiq_totalModulos = anadirResultado(_panel_generadorFV, "Número Total de Módulos", 2);
        _etiq_radiacionGlobal = anadirResultado(_panel_generadorFV, "Radiación Global", 3);
        _etiq_orientacionOptima = anadirResultado(_panel_generadorFV, "Orientación Óptima", 4);
        _etiq_inclinacionOptima = anadirResultado(_panel_generadorFV, "Inclinación Óptima", 5);
        _tabla_generadorFV = anadirTabla(_panel_generadorFV, 6);

        _panel_reguladorFV = crearPanel("Regulador Fotovoltaico", 2);
        _etiq_corrienteRegulador = anadirResultado(_panel_reguladorFV, "Corriente Máxima que circula por el Regulador", 0);

        _panel_aerogenerador = crearPanel("Aerogeneradores", 3);
        _etiq_numAerogeneradores = anadirResultado(_panel_aerogenerador, "Número de Aerogeneradores Necesario", 0);
        _etiq_energiaAerogeneradores = anadirResultado(_panel_aerogenerador, "Energía Producida", 1);
        _tabla_aerogenerador = anadirTabla(_panel_aerogenerador, 2);

        _panel_inversor = crearPanel("Inversor", 4);
        _etiq_potenciaInversor = anadirResultado(_panel_inversor, "Potencia Necesaria del Inversor", 0);

        _panel_baterias = crearPanel("Baterías", 5);
        _etiq_capacidadBaterias = anadirResultado(_panel_baterias, "Capacidad Nominal Necesaria del Sistema de Acumulación", 0);
        _etiq_numBaterias = anadirResultado(_panel_baterias, "Cantidad de Baterías Necesarias", 1);

        _panel_conductores = crearPanel("Conductores", 6);
        _tabla_conductores = anadirTabla(_panel_conductores, 0);

        _panel_informe = crearPanel("Informe PDF", 7);
        // Default file name for the report; get_urlFicheroPdf returns its current text.
        _field_urlFicheroPdf = new JTextField("informe.pdf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_informe.add(_field_urlFicheroPdf, gridBagConstraints);
        _boton_generarPDF = new JButton("Generar PDF");
        _boton_generarPDF.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The button only notifies the controller; this panel writes no file itself.
                _controlador.seHaSolicitadoGenerarPDF();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        _panel_informe.add(_boton_generarPDF, gridBagConstraints);
    }

    /**
     * Crea un panel con borde titulado en la fila indicada de este panel
     */
    private JPanel crearPanel(String titulo, int fila) {
        JPanel panel = new JPanel(new GridBagLayout());
        // A null border argument makes the titled border use the look-and-feel's default border.
        panel.setBorder(BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 14))); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Each panel goes into column 0 at the given row and stretches horizontally with the
        // window.
        gridBagConstraints.gridy = fila;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(panel, gridBagConstraints);
        return panel;
    }

    /**
     * Añade una fila con el nombre del resultado y devuelve la etiqueta que muestra su valor
     */
    private JLabel anadirResultado(JPanel panel, String nombre, int fila) {
        JLabel etiqNombre = new JLabel(nombre);
        // A fixed 420-pixel name column keeps values lined up in every panel.
        etiqNombre.setPreferredSize(new Dimension(420, 14));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = fila;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The 50-pixel left inset indents result names under the panel title.
        gridBagConstraints.insets = new Insets(5, 50, 5, 5);
        panel.add(etiqNombre, gridBagConstraints);
        JLabel etiqValor = new JLabel();
        etiqValor.setFont(etiqValor.getFont().deriveFont(Font.BOLD));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = fila;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // weightx gives the spare width to the value column, so names keep their fixed width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        panel.add(etiqValor, gridBagConstraints);
        return etiqValor;
    }

    /**
     * Añade una tabla que ocupa toda la fila indicada
     */
    private JTable anadirTabla(JPanel panel, int fila) {
        JTable tabla = new JTable();
        JScrollPane sp = new JScrollPane(tabla);
        // The scroll pane's preferred size sets the visible table area to 700 by 215 pixels;
        // further rows scroll.
        sp.setPreferredSize(new Dimension(700, 215));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = fila;
        // gridwidth 2 lets the table span both the name and the value columns used by
        // anadirResultado rows.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        panel.add(sp, gridBagConstraints);
        return tabla;
    }

    @Override
    public void TipoInstalacionCambiado() {
        // Every callback refreshes the whole screen, not just the part that changed.
        actualizarResultados();
    }

    @Override
    public void PanelFVCambiado() {
        actualizarResultados();
    }

    @Override
    public void ReguladorFVCambiado() {
        actualizarResultados();
    }

    @Override
    public void AerogeneradorCambiado() {
        actualizarResultados();
    }

    @Override
    public void InversorCambiado() {
        actualizarResultados();
    }

    @Override
    public void BateriaCambiada() {
        actualizarResultados();
    }

    @Override
    public void ConsumoCambiado() {
        actualizarResultados();
    }

    @Override
    public void ConductoresCambiados() {
        actualizarResultados();
    }

    @Override
    public void TramosInstalacionCambiados() {
        actualizarResultados();
    }

    /**
     * Created in initComponents; actualizarResultados reads and rewrites them on each refresh.
     */
    private JPanel _panel_generadorFV;
    private JPanel _panel_reguladorFV;
    private JPanel _panel_aerogenerador;
    private JPanel _panel_inversor;
    private JPanel _panel_baterias;
    private JPanel _panel_conductores;
    private JPanel _panel_informe;
    private JLabel _etiq_modulosSerie;
    private JLabel _etiq_ramasParalelo;
    private JLabel _etiq_totalModulos;
    private JLabel _etiq_radiacionGlobal;
    private JLabel _etiq_orientacionOptima;
    private JLabel _etiq_inclinacionOptima;
    private JLabel _etiq_corrienteRegulador;
    private JLabel _etiq_numAerogeneradores;
    private JLabel _etiq_energiaAerogeneradores;
    private JLabel _etiq_potenciaInversor;
    private JLabel _etiq_capacidadBaterias;
    private JLabel _etiq_numBaterias;
    private JTable _tabla_generadorFV;
    private JTable _tabla_aerogenerador;
    private JTable _tabla_conductores;
    private JTextField _field_urlFicheroPdf;
    private JButton _boton_generarPDF;
}
