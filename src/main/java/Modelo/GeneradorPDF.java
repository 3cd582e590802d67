package Modelo;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;

/**
 * Builds the installation report and also serves as its own page event handler, drawing the logos
 * and the "page / total" footer on every page.
 */
public class GeneradorPDF extends PdfPageEventHelper
        implements ObservadorInstalacion {

    //Objetos de Datos
    Document _document;
    ModeloInterface _modelo;
    Instalacion _instalacion;
    DecimalFormat _formatearDecimales, _formatearPorcentajes;
    
 // we will put the final number of pages in a template
    protected PdfTemplate _total;
 // this is the BaseFont we are going to use for the header / footer
    protected BaseFont _helv;
        
    protected PdfGState _gstate;  
    
    protected Image  _marcaagua;
    protected Image _direccionAAE;
    protected Image _juntaima;
         
    protected Image _logoAgenciaAndaluza;
    protected Image _pieAgenciaAndaluza;
    
    public GeneradorPDF(ModeloInterface modelo) {
        ///inicializa los objetos
        this._modelo = modelo;
        // The report reads this cached instance; it is replaced only through instalacionCambiada.
        this._instalacion = this._modelo.get_instalacion();
        ///El formateador de decimales es para redondear a dos dígitos los números con decimales
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        // Only the decimal separator is fixed. The other symbols, such as the percent sign and
        // minus, come from the default locale.
        simbolos.setDecimalSeparator(',');
        // There is no grouping and at most two decimals, with the default half-even rounding and a
        // comma separator. 1234.567 prints as "1234,57" and 3.0 as "3".
        this._formatearDecimales = new DecimalFormat("####.##", simbolos);
        // Percent format multiplies by 100, so callers pass fractions. 0.853 prints as "85,3%".
        this._formatearPorcentajes = new DecimalFormat("####.#%", simbolos);
    }

    ///<summary>
    ///Genera el documento PDF, volcando los datos de la clase Instalación
    ///</summary>
    ///<param name="destino"> ruta del fichero </param>
    public void generarPDF(String destino) throws FileNotFoundException, Exception {
        // A new Document is made on each call, so one generator can write several reports in turn.
        _document = new Document();
        FileOutputStream salida = null;

        try {
            salida = new FileOutputStream(destino);
            PdfWriter writer = PdfWriter.getInstance(_document, salida);
            // Images keep their place in the flow. If one does not fit on the current page, the
            // text that follows waits for it instead of moving ahead of it.
            writer.setStrictImageSequence(true);
            // The page events must be registered before open(). onOpenDocument is what creates
            // _helv, _total and the logo images, and onEndPage uses all of them on every page.
            writer.setPageEvent(this);
            // The top margin of 95 keeps body text clear of the logo drawn at y = 755. The bottom
            // margin of 75 leaves room for the footer image and page number, both at y = 32.
            _document.setMargins( 36, 36, 95, 75);   
            _document.open();//Abre el documento

            //Inicializa el título del artículo con los datos correspondientes
            _document.addTitle("Informe de Resultados");
            _document.addCreator("ProgramaDimensionado");
            com.lowagie.text.Font fuente0 = new com.lowagie.text.Font();
            //Iniciamos el título del documento
            fuente0.setSize(18);
            fuente0.setStyle(com.lowagie.text.Font.BOLD);
            //Ponemos el color de la fuente a #99CC00
            fuente0.setColor(153, 204, 0);
            com.lowagie.text.Paragraph parrafo0 = new com.lowagie.text.Paragraph("INFORME DE INSTALACIÓN", fuente0);
            parrafo0.setAlignment(com.lowagie.text.Paragraph.ALIGN_CENTER);
            _document.add(parrafo0);

            ///Rellena con cada uno de los datos en su apartado correspondiente
            //Datos cliente
            rellenarDatosCliente();
            //Datos empresa
            rellenarDatosEmpresa();
            //Datos instalación
            rellenarDatosInstalacion();
            //Datos Consumo
            rellenarDatosConsumo();
            //Datos Instalación Fotovoltaica
            if (_instalacion.get_tipoInstalacion().get_categoriaInstalacion().toString()
                    .equals(CategoriaInstalacion.FV.toString())) {
                // The category is compared through its string form. Only one of the three branches
                // can match, and any other category leaves the report ending at section 4.
                rellenarDatosInstalacionFV();
            }
            //Datos Instalación Eólica
            if (_instalacion.get_tipoInstalacion().get_categoriaInstalacion().toString()
                    .equals(CategoriaInstalacion.EOL.toString())) {
                rellenarDatosInstalacionEOL();
            }
            //Datos Instalación Mixta
            if (_instalacion.get_tipoInstalacion().get_categoriaInstalacion().toString()
                    .equals(CategoriaInstalacion.MIXTA.toString())) {
                rellenarDatosInstalacionMIXTA();
            }
        } catch (java.io.FileNotFoundException fnfe) {
            // Closes the document and rethrows, so the caller still gets the FileNotFoundException
            // for a path that cannot be written.
            _document.close();
            throw fnfe;
        } catch (Exception ex) {
            System.out.println("FALLO en la generacion del pdf");
            ex.printStackTrace();
            // The report is left unfinished, but its file is released.
            if (salida != null) salida.close();
            throw ex;
        }

        // This close is reached only on success. It triggers onCloseDocument, which fills in the
        // page total and finishes the file; without it the output is incomplete.
        _document.close();
    }

    //<summary>
    //Rellena la cabecera del informe
    //</summary>
    private void rellenarCabecera() throws Exception {
        try {
            //Meter una imagen
            com.lowagie.text.Paragraph p = new com.lowagie.text.Paragraph();
            p.add(com.lowagie.text.Image.getInstance(this.getClass().getResource("/Vista/agenciapdf.PNG")));
            HeaderFooter cabecera = new HeaderFooter(p, false);
            cabecera.setBorderWidth(0);
            _document.setHeader(cabecera);
        } catch (Exception e) {
            System.err.println(e);
            throw e;
        }
    }

    ///<summary>
    ///Rellena los datos del cliente
    ///</summary>
    private void rellenarDatosCliente() throws DocumentException {
        //Anade el titulo "1. Cliente" en grande
        anadirParrafoCabecera("1. Cliente");
        ///Empieza por el nombre y los apellidos del cliente
        String datosCliente = _instalacion.get_cliente().get_nombre() + " " + _instalacion.get_cliente().get_apellidos();

        ///añade si trae los datos correspondientes
        if( noEsVacio( _instalacion.get_cliente().get_direccion() )) {
            // Each optional field is appended with ". " only when it is neither null nor "". Name
            // and surname are always written, so nombre "A", apellidos "B" and municipio "M" give
            // "A B. M".
            datosCliente += ". " + _instalacion.get_cliente().get_direccion();
        }
        if( noEsVacio( _instalacion.get_cliente().get_municipio() )) {
            datosCliente += ". " + _instalacion.get_cliente().get_municipio();
        }
        if( noEsVacio( _instalacion.get_cliente().get_provincia() )) {
            datosCliente += ". " + _instalacion.get_cliente().get_provincia();
        }
        if( noEsVacio( _instalacion.get_cliente().get_email() )) {
            datosCliente += ". " + _instalacion.get_cliente().get_email();
        }
        if( noEsVacio( _instalacion.get_cliente().get_telefono() )) {
            datosCliente += ". " + _instalacion.get_cliente().get_telefono();
        }

        //Escribe el nombre del cliente
        anadirParrafo("", datosCliente, 1);
    }

    ///<summary>
    ///Rellena los datos de la empresa
    ///</summary>
    private void rellenarDatosEmpresa() throws DocumentException {
        //Anade el titulo "2. Empresa" en grande
        anadirParrafoCabecera("2. Empresa");
        ///Empieza por el nombre de la empresa
        String datosEmpresa = _instalacion.get_empresa().get_nombre();

        ///añade si trae los datos correspondientes
        if( noEsVacio( _instalacion.get_empresa().get_direccion() )) {
            datosEmpresa += ". " + _instalacion.get_empresa().get_direccion();
        }
        if( noEsVacio( _instalacion.get_empresa().get_municipio() )) {
            datosEmpresa += ". " + _instalacion.get_empresa().get_municipio();
        }
        if( noEsVacio( _instalacion.get_empresa().get_provincia() )) {
            datosEmpresa += ". " + _instalacion.get_empresa().get_provincia();
        }
        if( noEsVacio( _instalacion.get_empresa().get_email() )) {
            datosEmpresa += ". " + _instalacion.get_empresa().get_email();
        }
        if( noEsVacio( _instalacion.get_empresa().get_telefono() )) {
            datosEmpresa += ". " + _instalacion.get_empresa().get_telefono();
        }

        //Escribe el nombre de la empresa
        anadirParrafo("", datosEmpresa, 1);
    }

    ///<summary>
    ///Rellena los datos de la instalación
    ///</summary>
    private void rellenarDatosInstalacion() throws DocumentException {
        //Anade el titulo "3. Instalación" en grande
        anadirParrafoCabecera("3. Instalación");
        //Escribe el nombre del lugar de instalación
        anadirParrafo(" Lugar de Instalación: ", _instalacion.get_lugarInstalacion().get_municipioNombre() + " (" + _instalacion.get_lugarInstalacion().get_provinciaNombre()+ ")", 1);
        anadirParrafo(" Número de Días de Autonomía: ", _instalacion.get_lugarInstalacion().get_numDiasAutonomia() + " días", 1);
        anadirParrafo(" Tipo de Instalación: " + "Instalación ", _instalacion.get_tipoInstalacion().get_categoriaInstalacion() .toString()+ " " + _instalacion.get_tipoInstalacion().get_tipoInstalacionNombre(), 1);
        try {
            // The image path comes from the installation type. Any failure loading it is rethrown
            // unchecked and stops the whole report.
            Image i = Image.getInstance(this.getClass().getResource("/Vista/" + _instalacion.get_tipoInstalacion().get_urlImagen()));
            anadirImagen(i, 70);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    ///<summary>
    ///Rellena los datos del consumo en todas las estaciones
    ///</summary>
    private void rellenarDatosConsumo() throws DocumentException {
        //Anade el titulo "4. Consumo" en grande
        anadirParrafoCabecera("4. Consumo diario");
        // The order must match _estacion and _consumo: winter, spring, summer, autumn.
        String[] _estacionEncabezado = {"INVIERNO (Diciembre, Enero, Febrero)", "PRIMAVERA (Marzo, Abril, Mayo)", 
                                        "VERANO (Junio, Julio, Agosto)", "OTOÑO (Septiembre, Octubre, Noviembre)"};
        String []_estacion = {"Invierno","Primavera","Verano","Otoño"};
        
        float[] _consumo = new float[4];
        _consumo[0]=_instalacion.get_consumo().get_consumoMedioDiarioInvierno();
        _consumo[1]=_instalacion.get_consumo().get_consumoMedioDiarioPrimavera();
        _consumo[2]=_instalacion.get_consumo().get_consumoMedioDiarioVerano();       
        _consumo[3]=_instalacion.get_consumo().get_consumoMedioDiarioOtono();
                                
        //Bucle para cada estacion
        //Escribe el consumo de Invierno y a continuación el listado de electrodomesticos
        for (int e = 0; e < 12; e += 3) {
            // e runs 0, 3, 6, 9. e / 3 (0 to 3) indexes the four season arrays, while e itself
            // indexes get_electrodomesticos(). That array therefore needs entries at 0, 3, 6 and
            // 9; summer, for instance, uses heading 2 but list 6.
            anadirParrafo(_estacionEncabezado[e / 3], "", 1);
            anadirParrafo("", " ", 1);//to-do en el pdf tiene sangria
            //Creo tabla con 6 columnas
            PdfPTable tabla = new PdfPTable(6);
            //Creo el encabezado de la tabla
            anadirCelda(tabla, "Cantidad", Element.ALIGN_MIDDLE,
                    Element.ALIGN_CENTER, Font.BOLD);
            anadirCelda(tabla, "Nombre", Element.ALIGN_MIDDLE,
                    Element.ALIGN_CENTER, Font.BOLD);
            anadirCelda(tabla, "Corriente", Element.ALIGN_MIDDLE,
                    Element.ALIGN_CENTER, Font.BOLD);
            anadirCelda(tabla, "Potencia (W)", Element.ALIGN_MIDDLE,
                    Element.ALIGN_CENTER, Font.BOLD);
            anadirCelda(tabla, "Funcionamiento Diario (h)", Element.ALIGN_MIDDLE,
                    Element.ALIGN_CENTER, Font.BOLD);
            anadirCelda(tabla, "Energía (W.h)", Element.ALIGN_MIDDLE,
                    Element.ALIGN_CENTER, Font.BOLD);

            //listado de electrodomesticos
            Iterator i = _instalacion.get_consumo().get_electrodomesticos()[e].get_listaElectrodomesticos().iterator();
            // Each appliance fills exactly six cells, one per column, because cells flow row by
            // row. Adding or removing a cell here without changing the header shifts every later
            // row.
            while (i.hasNext()) {
                UsoElectrodomestico electrodomestico = (UsoElectrodomestico)i.next();
                 ///añado el electrodomestico actual en la tabla
                anadirCelda(tabla, (Integer.valueOf(electrodomestico.get_cantidad())).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);                
                anadirCelda(tabla, electrodomestico.get_nombre(), Element.ALIGN_MIDDLE, Element.ALIGN_LEFT,Font.NORMAL);
                anadirCelda(tabla, electrodomestico.get_corriente(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
                anadirCelda(tabla, (Integer.valueOf(electrodomestico.get_potenciaW())).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_RIGHT,Font.NORMAL);
                anadirCelda(tabla, (Float.valueOf(electrodomestico.get_horasFuncionamientoDia())).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_RIGHT,Font.NORMAL);
                anadirCelda(tabla, (Float.valueOf(electrodomestico.get_energiaWh())).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_RIGHT,Font.NORMAL);
            }
            _document.add(tabla);

            //escribo la suma de los consumos medios diarios
            anadirParrafo("", " ", 1);
            // Consumption is stored in Wh and shown in both units. 2500 gives "2500Wh/día = 2,5
            // kWh/día".
            anadirParrafo(" Consumo Medio Diario " + _estacion[e/3] + ": ", _formatearDecimales.format(_consumo[e/3]).toString() + "Wh/día" + " = " + _formatearDecimales.format(_consumo[e/3] / 1000f).toString() + " kWh/día", 1);
            anadirParrafo("", " ", 1);
        }
        anadirParrafo(" Consumo Medio Diario Anual: ",_formatearDecimales.format(_instalacion.get_consumo().get_consumoMedioDiarioAnual()).toString()+ "Wh/día" + " = " + _formatearDecimales.format(_instalacion.get_consumo().get_consumoMedioDiarioAnual()/1000f).toString()+ " kWh/día", 1);
    }

    ///<summary>
    ///Rellena los datos de una Instalación Fotovoltaica
    ///</summary>
    private void rellenarDatosInstalacionFV() throws DocumentException {
        //Anade el titulo "5. Paneles" en grande
        anadirParrafoCabecera("5. Paneles Fotovoltaicos");
        //Escribe todos los datos de los paneles
        rellenarDatosPanelesFV();

        //Anade el titulo "6. Regulador" en grande
        anadirParrafoCabecera("6. Regulador Fotovoltaico");
        //Escribe todos los datos del regulador
        rellenarDatosReguladorFV();

        // Section numbers are literal strings. Non-DC loads add an Inverter section before
        // Batteries, which shifts the later numbers, so inserting a section means renumbering by
        // hand in all three methods.
        if (_instalacion.get_tipoInstalacion().get_cargas().toString()
                .equals(Cargas.DC.toString()) )
        {
            //Anade el titulo "7. Baterias" en grande
            anadirParrafoCabecera("7. Baterías");
            //Escribe todos los datos de las baterias
            rellenarDatosBaterias();

            //Anade el titulo "8. Conductores" en grande
            anadirParrafoCabecera("8. Conductores");
            //Escribe todos los datos de los conductores
            rellenarDatosConductores();
        }
        else
        {
            //Anade el titulo "7. Inversor" en grande
            anadirParrafoCabecera("7. Inversor");
            //Escribe todos los datos del inversor
            rellenarDatosInversor();

            //Anade el titulo "8. Baterias" en grande
            anadirParrafoCabecera("8. Baterías");
            //Escribe todos los datos de las baterias
            rellenarDatosBaterias();

            //Anade el titulo "9. Conductores" en grande
            anadirParrafoCabecera("9. Conductores");
            //Escribe todos los datos de los conductores
            rellenarDatosConductores();
        }
    }

    ///<summary>
    ///Rellena los datos de una Instalación Eólica
    ///</summary>
    private void rellenarDatosInstalacionEOL() throws DocumentException {
        //Anade el titulo "5. Aerogeneradores" en grande
        anadirParrafoCabecera("5. Aerogeneradores");
        //Escribe todos los datos de los aerogeneradores
        rellenarDatosAerogeneradores();

        // As in the photovoltaic case, DC loads skip the inverter and the following headings are
        // numbered one lower.
        if (_instalacion.get_tipoInstalacion().get_cargas().toString()
                .equals(Cargas.DC.toString()) )
        {
            //Anade el titulo "6. Baterias" en grande
            anadirParrafoCabecera("6. Baterías");
            //Escribe todos los datos de las baterias
            rellenarDatosBaterias();

            //Anade el titulo "7. Conductores" en grande
            anadirParrafoCabecera("7. Conductores");
            //Escribe todos los datos de los conductores
            rellenarDatosConductores();
        }
        else
        {
            //Anade el titulo "6. Inversor" en grande
            anadirParrafoCabecera("6. Inversor");
            //Escribe todos los datos del inversor
            rellenarDatosInversor();

            //Anade el titulo "7. Baterias" en grande
            anadirParrafoCabecera("7. Baterías");
            //Escribe todos los datos de las baterias
            rellenarDatosBaterias();

            //Anade el titulo "8. Conductores" en grande
            anadirParrafoCabecera("8. Conductores");
            //Escribe todos los datos de los conductores
            rellenarDatosConductores();
        }
    }

    ///<summary>
    ///Rellena los datos de una Instalación Mixta
    ///</summary>
    private void rellenarDatosInstalacionMIXTA() throws DocumentException {
        //Anade el titulo "5. Paneles" en grande
        anadirParrafoCabecera("5. Paneles Fotovoltaicos");
        //Escribe todos los datos de los paneles
        rellenarDatosPanelesFV();

        //Anade el titulo "6. Regulador" en grande
        anadirParrafoCabecera("6. Regulador Fotovoltaico");
        //Escribe todos los datos del regulador
        rellenarDatosReguladorFV();

        //Anade el titulo "7. Aerogeneradores" en grande
        anadirParrafoCabecera("7. Aerogeneradores");
        //Escribe todos los datos de los generadores
        rellenarDatosAerogeneradores();

        // The mixed report has both panel and wind sections, so numbering here runs two higher
        // than the wind-only report.
        if (_instalacion.get_tipoInstalacion().get_cargas().toString()
                .equals(Cargas.DC.toString()) )
        {
            //Anade el titulo "8. Baterias" en grande
            anadirParrafoCabecera("8. Baterías");
            //Escribe todos los datos de las baterias
            rellenarDatosBaterias();

            //Anade el titulo "9. Conductores" en grande
            anadirParrafoCabecera("9. Conductores");
            //Escribe todos los datos de los conductores
            rellenarDatosConductores();
        }
        else
        {
            //Anade el titulo "8. Inversor" en grande
            anadirParrafoCabecera("8. Inversor");
            //Escribe todos los datos del inversor
            rellenarDatosInversor();

            //Anade el titulo "9. Baterias" en grande
            anadirParrafoCabecera("9. Baterías");
            //Escribe todos los datos de las baterias
            rellenarDatosBaterias();

            //Anade el titulo "10. Conductores" en grande
            anadirParrafoCabecera("10. Conductores");
            //Escribe todos los datos de los conductores
            rellenarDatosConductores();
        }
    }

    ///<summary>
    ///Rellena los datos de los Paneles Fotovoltaicos
    ///</summary>
    private void rellenarDatosPanelesFV() throws DocumentException {
        //Escribe la estación referencia
        //Escribe el modelo del panel
        anadirParrafo(" Estación de Referencia Solar: ", _instalacion.get_lugarInstalacion().get_estacionNombre(), 1);
        anadirParrafo(" Modelo de Panel Fotovoltaico: ", _instalacion.get_panelFV().get_tipoPanelFVNombre() + " ", 1);
        //Escribe potencia panel
        anadirParrafo(" Potencia del Panel Fotovoltaico: ", _instalacion.get_panelFV().get_potenciaNominalPanelFV() + " W", 1);
        //Escribe decripción del panel instalado si es de comprobacion
        if (_instalacion.get_tipoInstalacion().get_esComprobacion()) {
            //escribe el número de paneles
            anadirParrafo(" Cantidad de paneles instalados: ", _instalacion.get_panelFV().get_numPanelesFVInstalados() + " ", 2);
            //escribe la orientación de los paneles
            anadirParrafo(" Orientación de los paneles instalados: ", _instalacion.get_panelFV().get_orientacionPanelesFV() + " º", 2);            
            //escribe la inclinación de los paneles
            anadirParrafo(" Inclinación de los paneles instalados: ", _instalacion.get_panelFV().get_inclinacionPanelesFV() + " º", 2);
        }
        //Escribe número de ramas en paralelo
        anadirParrafo(" Número de Ramas en Paralelo: ", _instalacion.get_panelFV().get_numRamasParalelo() + " ", 1);
        //Escribe número de módulos en serie
        anadirParrafo(" Número de Módulos en Serie: ", _instalacion.get_panelFV().get_numModulosSerie() + " ", 1);
        //Escribe número total de módulos
        anadirParrafo(" Número Total de Módulos: ", _instalacion.get_panelFV().get_numTotalModulos() + " ", 1);
        //Escribe radiación global
        anadirParrafo(" Radiación Global: ", _formatearDecimales.format(_instalacion.get_panelFV().get_radiacionGlobal()).toString()+ " kWh/m2/día", 1);
        //Escribe orientación óptima
        anadirParrafo(" Orientación Óptima: ", _instalacion.get_panelFV().get_orientacionOptima()+ " º", 1);        
        //Escribe inclinación óptima
        anadirParrafo(" Inclinación Óptima: ", _instalacion.get_panelFV().get_inclinacionOptima()+ " º", 1);
        //Escribe los promedios mensuales
        anadirParrafo("", " ", 1);//Añade un salto de linea
        PdfPTable tabla = new PdfPTable(4); //Generamos una tabla de 4 columnas
        //Creamos el encabezado de la tabla
        anadirCelda(tabla, "Mes", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Radiación(kWh/m2/día)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Energia Producida(kWh)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Demanda(kWh)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        //listado de promedios mensuales, una fila por mes
        for (int i = 0; i < _instalacion.get_panelFV().get_nombreMes().length; i++) {
            //añado el promedio actual en la tabla
            anadirCelda(tabla, _instalacion.get_panelFV().get_nombreMes()[i], Element.ALIGN_MIDDLE, Element.ALIGN_LEFT,Font.NORMAL);                
            // The loop runs over the month names. The radiation, produced energy and daily
            // consumption arrays must be at least that long.
            anadirCelda(tabla, _formatearDecimales.format(_instalacion.get_panelFV().get_radiacionInclinacionOptima()[i]).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
            // Energy and demand are held in Wh and shown in kWh. 45000 prints as "45".
            anadirCelda(tabla, _formatearDecimales.format(_instalacion.get_panelFV().get_energiaProducida()[i]/1000f).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
            anadirCelda(tabla, _formatearDecimales.format(_instalacion.get_consumo().get_consumoMedioDiario()[i]/1000f).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
        }
        _document.add(tabla);
    }

    ///<summary>
    ///Rellena los datos del Regulador Fotovoltaico
    ///</summary>
    private void rellenarDatosReguladorFV() throws DocumentException {
        anadirParrafo(" Modelo de Regulador Fotovoltaico: ", _instalacion.get_reguladorFV().get_tipoReguladorNombre() + " ", 1);
        anadirParrafo(" Corriente Pico Máxima que soporta el Regulador: ", _formatearDecimales.format(_instalacion.get_reguladorFV().get_corrientePicoMaxRegulador()).toString()+ " Ah", 1);
        anadirParrafo(" Corriente Máxima que circula por el Regulador: ", _formatearDecimales.format(_instalacion.get_reguladorFV().get_corrienteNecesariaRegulador()).toString()+ " Ah", 1);
    }

    ///<summary>
    ///Rellena los datos de los Aerogeneradores
    ///</summary>
    private void rellenarDatosAerogeneradores() throws DocumentException {
        anadirParrafo(" Modelo de Aerogenerador: ", _instalacion.get_aerogenerador().get_tipoAerogeneradorNombre() + " ", 1);
        anadirParrafo(" Potencia del Aerogenerador: ", _formatearDecimales.format(_instalacion.get_aerogenerador().get_potNominal()).toString() + " W", 1);
        //Escribe los aerogeneradores instalados si es de comprobacion
        if (_instalacion.get_tipoInstalacion().get_esComprobacion()) {
            //escribe el número de aerogeneradores
            anadirParrafo(" Cantidad de Aerogeneradores Instalados: ", _instalacion.get_aerogenerador().get_numAerogeneradoresInstalados() + " ", 2);
        }
        anadirParrafo(" Altura de Montaje: ", _instalacion.get_aerogenerador().get_alturaMontaje()+ " metros", 1);
        anadirParrafo(" Rendimiento del Regulador Eólico: ", _formatearPorcentajes.format(_instalacion.get_aerogenerador().get_rendimientoReguladorEolico()).toString() + " ", 1);
        anadirParrafo(" Margen de Seguridad: ", _formatearPorcentajes.format(_instalacion.get_aerogenerador().get_margenSeguridad()).toString()+ " ", 1);
        anadirParrafo(" Número Aerogeneradores Necesario: ", _instalacion.get_aerogenerador().get_numAerogeneradoresNecesarios() + " ", 1);
        anadirParrafo(" Energía Producida: ", _formatearDecimales.format(_instalacion.get_aerogenerador().get_energiaProdPromDiaAG()).toString() + " kWh/día", 1);

        //Escribe los promedios mensuales
        anadirParrafo("", " ", 1);//Añade un salto de linea
        // Six header cells here must match the six cells added per month below.
        PdfPTable tabla = new PdfPTable(6); //Generamos una tabla de 6 columnas
        //Creamos el encabezado de la tabla
        anadirCelda(tabla, "Mes", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Velocidad Media (m/s)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Energia Producida (kWh)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Energia Prom. Diario (kWh)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Eficiencia Media (%)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Factor de Capacidad (%)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        //listado de promedios mensuales, una fila por mes
        for (int i = 0; i < _instalacion.get_aerogenerador().get_nombreMes().length; i++) {
            //añado el promedio actual en la tabla
            anadirCelda(tabla, _instalacion.get_aerogenerador().get_nombreMes()[i], Element.ALIGN_MIDDLE, Element.ALIGN_LEFT,Font.NORMAL);                
            anadirCelda(tabla, _formatearDecimales.format(_instalacion.get_aerogenerador().get_velocMediaViento_alturaTorre()[i]).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
            anadirCelda(tabla, _formatearDecimales.format(_instalacion.get_aerogenerador().get_energiaProdMensual()[i]).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
            anadirCelda(tabla, _formatearDecimales.format(_instalacion.get_aerogenerador().get_energiaProdPromedDiario()[i]).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
            anadirCelda(tabla, _formatearPorcentajes.format(_instalacion.get_aerogenerador().get_eficienciaMediaAerogenerador()[i]).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
            anadirCelda(tabla, _formatearPorcentajes.format(_instalacion.get_aerogenerador().get_factorCapacidad()[i]).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
        }
        _document.add(tabla);
    }

    ///<summary>
    ///Rellena los datos del Inversor
    ///</summary>
    private void rellenarDatosInversor() throws DocumentException {
        anadirParrafo(" Modelo de Inversor: ", _instalacion.get_inversor().get_tipoInversorNombre() + " ", 1);
        anadirParrafo(" Rendimiento del Inversor: ", _formatearPorcentajes.format(_instalacion.get_inversor().get_rendimientoInversor()).toString()+ " ", 1);
        anadirParrafo(" Potencia Nominal del Inversor: ", _formatearDecimales.format(_instalacion.get_inversor().get_potenciaNominalInversor()).toString()+ " W", 1);
        //Escribe decripción del inversor
        anadirParrafo(" Potencia Necesaria del Inversor: ", _formatearDecimales.format(_instalacion.get_inversor().get_potenciaNecesariaInversor()).toString()+ " W", 1);
    }

    ///<summary>
    ///Rellena los datos de las Baterías
    ///</summary>
    private void rellenarDatosBaterias() throws DocumentException {
        anadirParrafo(" Modelo de Batería: ", _instalacion.get_bateria().get_tipoBateriaNombre() + " ", 1);
        if (_instalacion.get_tipoInstalacion().get_esComprobacion()){
            anadirParrafo(" Cantidad de Baterías Instaladas: ", _instalacion.get_bateria().get_cantidadBaterias()+ " ", 2);
        }
        //Escribe decripción de las baterias.
        anadirParrafo(" Capacidad Nominal de la Batería: ", _formatearDecimales.format(_instalacion.get_bateria().get_capacidadBateriaAh()).toString()+ " Ah", 1);
        anadirParrafo(" Tensión Nominal de la Bateria: ", _instalacion.get_bateria().get_tensionNominalBateria()+ " V", 1);
        anadirParrafo(" Capacidad Nominal Necesaria del Sistema de Acumulación: ", _formatearDecimales.format(_instalacion.get_bateria().get_capacidadBateriaAhNecesaria()).toString()+ " Ah", 1);
        anadirParrafo(" Cantidad de Baterías Necesarias: ", _instalacion.get_bateria().get_numBateriasNecesarias()+ " ", 1);
    }

    ///<summary>
    ///Rellena los datos de los Conductores
    ///</summary>
    private void rellenarDatosConductores() throws DocumentException {
        // The header has three cells, matching the three cells per section row.
        PdfPTable tabla = new PdfPTable(3);
        anadirCelda(tabla, "Distancia entre ", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);        
        anadirCelda(tabla, "Distancia (m)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        anadirCelda(tabla, "Sección Necesaria (mm2) (cobre)", Element.ALIGN_MIDDLE, Element.ALIGN_CENTER, Font.BOLD);
        
        // The casts to TramoCableado below require every list element to be of that type. Any
        // other element throws ClassCastException and aborts the report.
        Iterator i = _instalacion.get_conductores().get_tramos().get_listaTramos().iterator();
        while (i.hasNext()) {
            TramoCableado tramo = (TramoCableado)i.next();
            // Only available sections get a row, and each row fills all three columns.
            if( tramo.get_disponible() ) {
                anadirCeldaConTxtAclaratorio(tabla, tramo.get_nombre());
                anadirCelda(tabla, (Float.valueOf(tramo.get_longitud())).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
                anadirCelda(tabla, _formatearDecimales.format(Float.valueOf(tramo.get_seccion())).toString(), Element.ALIGN_MIDDLE, Element.ALIGN_CENTER,Font.NORMAL);
            }
        }
        _document.add(tabla);
    }
    
    /**
     * The note is matched including its four leading spaces; a name without exactly that text is
     * printed unchanged in normal style.
     */
    private void anadirCeldaConTxtAclaratorio(PdfPTable tabla, String nombre) {
        String nombreFormateado = "";
        //Si contiene el texto aclaratorio lo quitamos y lo formateamos de otra forma
        if (nombre != null && 
            nombre.contains("    (*) cálculo para DC (CC), para más detalles consultar manual técnico del aerogenerador.")) {
            // If the name carries the DC note, the text before it has HTML tags removed. The
            // trimmed note is then appended on its own line in italics. For example, "<b>A</b>
            // (*) cálculo…" becomes "A\n(*) cálculo…".
            nombreFormateado = nombre.substring(0,
                    nombre.indexOf("    (*) cálculo para DC (CC), para más detalles consultar manual técnico del aerogenerador."));
        
            //Pasamos a cadena limpia eliminando los restos html
            nombreFormateado = nombreFormateado.replaceAll("\\<.*?>", "");
            
            //añadimos la observación
            nombreFormateado += "\n" + "    (*) cálculo para DC (CC), para más detalles consultar manual técnico del aerogenerador.".trim();
            //añado el tramo actual si esta disponible en la tabla formateado
            anadirCelda(tabla, nombreFormateado, Element.ALIGN_MIDDLE, Element.ALIGN_LEFT, Font.ITALIC);
            
        }
        else{
            //añado el tramo actual si esta disponible en la tabla normal
            anadirCelda(tabla, nombre, Element.ALIGN_MIDDLE, Element.ALIGN_LEFT,Font.NORMAL);                
        }        
    }
    
    ///<summary>
    ///Pone el fonte, estilo y alineamiento especificado en la celda especificada
    ///</summary>
    private void anadirCelda(PdfPTable tabla, String cadena, int alineacionVertical, int alineacionHorizontal, int estiloFuente){
        // A new font is created for each cell, so the style applies only to this cell.
        Font fuente = new Font();
        fuente.setStyle(estiloFuente);
        Phrase frase = new Phrase(cadena,fuente);
        PdfPCell celda = new PdfPCell(frase);
        celda.setVerticalAlignment(alineacionVertical);
        celda.setHorizontalAlignment(alineacionHorizontal);
        tabla.addCell(celda);
    }

    ///<summary>
    ///Añade un párrafo con el estilo de cabecera de apartado
    ///</summary>
    ///<param name="cabecera">cadena que contiene el título del párrafo</param>
    private void anadirParrafoCabecera(String cabecera) throws DocumentException {
        //Iniciamos el encabezado del párrafo.
        Font fuente = new Font();
        fuente.setSize(14);
        fuente.setStyle(Font.BOLD);
        //Ponemos el color de la fuente a azul
        fuente.setColor(51, 51, 255);
        Paragraph parrafo = new Paragraph(cabecera, fuente);
        // The fixed spacing above and below separates each numbered section from the previous
        // content.
        parrafo.setSpacingBefore(50);/**deja un espacio en blanco por encima*/
        parrafo.setSpacingAfter(25);/**deja un espacio en blanco por debajo*/
        parrafo.setIndentationLeft(20);/**deja una sangría por la izquierda*/
        _document.add(parrafo);/**escribe el párrafo*/
    }

    ///<summary>
    ///Añade un párrafo con el título en normal y el contenido en negrita
    ///</summary>
    ///<param name="cabecera">cadena que contiene el título del párrafo</param>
    ///<param name="contenido">cadena que contiene el contenido del párrafo</param>
    ///<param name="sangria">entero que contiene la sangría del párrafo dependiendo de si tiene sub-párrafos</param>
    private void anadirParrafo(String cabecera, String contenido, int sangria) throws DocumentException {
        //Iniciamos el encabezado del párrafo.
        Font fuente = new Font();
        Font fuente2 = new Font();
        fuente2.setStyle(Font.BOLD);
        fuente.setStyle(Font.NORMAL);
        fuente.setSize(12);
        fuente2.setSize(12);
        Phrase frase = new Phrase(cabecera, fuente);
        frase.add(new Phrase(contenido, fuente2));
        Paragraph parrafo = new Paragraph(frase);
        // The indent is 50 points per level. Level 1 gives 50, and level 2 gives 100 for the
        // details shown only in verification installations.
        parrafo.setIndentationLeft(50 * sangria);/**deja una sangría por la izquierda*/
        _document.add(parrafo);/**escribe el párrafo*/
    }

    ///<summary>
    ///Añade la imagen indicada en el documento
    ///</summary>
    ///<param name="img">Objeto Image que contiene la imagen</param>
    ///<param name="escala">Entero que contiene la escala de la imagen respecto de su tamaño normal</param>
    private void anadirImagen(Image img, int escala) throws DocumentException {
        // The image is drawn at this percentage of its natural size; 70 gives 70%.
        img.scalePercent(escala);
        img.setAlignment(Image.ALIGN_CENTER);
        _document.add(img);
    }

    
	
	public void onOpenDocument(PdfWriter writer, Document document) {
        _total = writer.getDirectContent().createTemplate(100, 100);
        // The bounding box reaches below the origin because the total is drawn at (0,0). Without
        // it, glyph parts below the baseline would be clipped.
        _total.setBoundingBox(new Rectangle(-20, -20, 100, 100));
        try {
            // This is a built-in font with WinAnsi encoding and is not embedded. It is created
            // once here and reused for every page number and for the total.
            _helv = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.WINANSI, false);
            
            // The header and footer images are loaded once per document and drawn again on each
            // page in onEndPage.
            _logoAgenciaAndaluza = Image.getInstance(this.getClass().getResource("/Vista/logoAgenciaAE.PNG"));  
            
            _pieAgenciaAndaluza = Image.getInstance(this.getClass().getResource("/Vista/pieAgenciaAE.PNG"));  
        }
        catch(Exception e) {
            throw new ExceptionConverter(e);
        }
      _gstate = new PdfGState();
      _gstate.setFillOpacity(0.4f);
      _gstate.setStrokeOpacity(0.4f);
    }
	
	public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        // The state is saved so the font and text matrix set here do not leak into later drawing
        // on the page. restoreState must match it.
        cb.saveState();
        String text = writer.getPageNumber() + " / ";
        // On the default A4 page with a bottom margin of 75, this gives a baseline of 75 - 43 =
        // 32. That is the same height as the footer image's lower edge.
        float textBase = document.bottom() - 43;
        float textSize = _helv.getWidthPoint(text, 12);
        
        cb.beginText();
        cb.setFontAndSize(_helv, 12);
        float adjust = _helv.getWidthPoint("0", 12);
        // The text's right edge is pulled in by the width of one "0", leaving room for a one-digit
        // total that ends at the right margin. A two-digit total runs past the margin by about one
        // digit.
        cb.setTextMatrix(document.right() - textSize - adjust, textBase);
        cb.showText(text);
        cb.endText();
        // The same template is placed on every page and stays blank until onCloseDocument fills
        // it. It starts exactly where the "n / " text ends.
        cb.addTemplate(_total, document.right() - adjust, textBase);
        cb.restoreState();
      
        //DIBUJAR LA CABECERA
        try {
            // The transform scales the image's natural size to 16% in width and 15% in height, so
            // the aspect ratio changes slightly. At y = 755 the logo sits above the content area,
            // whose top is 842 - 95 = 747 on A4.
            cb.addImage(_logoAgenciaAndaluza, _logoAgenciaAndaluza.getWidth() * 0.16f,  0, 0, _logoAgenciaAndaluza.getHeight() * 0.15f, 45, 755);
            // The footer is scaled to 80% in width but keeps its full height. It is drawn at the
            // same height as the page number baseline.
            cb.addImage(_pieAgenciaAndaluza, _pieAgenciaAndaluza.getWidth() * 0.8f,  0, 0, _pieAgenciaAndaluza.getHeight(), 45, 32);
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs when the document is closed, after the last page. It writes the total page count into
     * the shared template, so the count appears on every page that already placed that template.
     */
    public void onCloseDocument(PdfWriter writer, Document document) {
        _total.beginText();
        _total.setFontAndSize(_helv, 12);
        _total.setTextMatrix(0, 0);
        // By the time the document closes, the writer's page counter is one past the last page, so
        // one is subtracted. For example, after a five-page report it reads 6 and "5" is printed.
        _total.showText("" + (writer.getPageNumber()-1));
        _total.endText();
    }

    @Override
    public void instalacionCambiada() {
        
        // The installation is cached in the constructor, so this refresh keeps later reports from
        // using the previous installation.
        this._instalacion = this._modelo.get_instalacion();        
        
    }
    
    ///<summary>
    /// Indica si el String pasado tiene algún valor (no es nulo ni vacío)
    ///</summary>
    private boolean noEsVacio( String cad ) {
        // Whitespace-only strings count as having a value and are printed.
        if( cad != null && !"".equals(cad) ) {
                return true;
        }
        return false;
    }        
}
