package Modelo;

/** Clase que dimensiona la instalación según su tipo (FV, eólica o mixta). */
public class Dimensionado implements iDimensionar
{
    private TipoInstalacion _tipoInstalacion;
    
    private PanelFV _panelFV;
    
    /**
     * Appended only to cable sizing in the wind and mixed sequences.
     */
    public static final String TEXTO_ACLARATORIO_EOL_MIXTA = "    (*) cálculo para DC (CC), para más detalles consultar manual técnico del aerogenerador.";

    //estimación del consumo total que se dimensiona en la instalación
    private EstimacionConsumo _estimacionConsumo;
    //clase dimensionado del panel
    private DimGeneradorFV _dimGeneradorFV;
    //clase dimensionado del aerogenerador
    private DimAerogenerador _dimAerogenerador;
    //clase dimensionado del sistema de acumulación
    private DimSistemaAcumulacion _dimSistemaAcumulacion;
    //clase dimensionado del controlador(regulador)
    private DimReguladorFV _dimReguladorFV;
    //clase dimensionado del cableado
    private DimCableado _dimCableado;
    //clase dimensionado del inversor
    private DimInversor _dimInversor;    
    
    /** Constructor de la clase Dimensionado.
     * @param inst Datos de la instalación que se parametrizan con los datos del usuario */
    public Dimensionado(Instalacion inst)
    {
        // A single ConsultasBBDD object is shared by the FV and wind sizers.
        ConsultasBBDD consBD = new ConsultasBBDD();
        
        _tipoInstalacion = inst.get_tipoInstalacion();
        
        _panelFV = inst.get_panelFV();
        
        // All sizers receive the same Consumo, Bateria, Inversor and panel objects from inst.
        // Earlier steps write values that later ones read, so the call order in each sequence
        // matters.
        _estimacionConsumo = new EstimacionConsumo(inst.get_consumo(), 
                                                    inst.get_bateria(),
                                                    inst.get_inversor(),
                                                    inst.get_conductores()
                                                    );
        
        // It receives the same panel object as _panelFV, which is how dimensionarMixta reads the
        // FV weight it sets.
        _dimGeneradorFV = new DimGeneradorFV(consBD, 
                                                inst.get_lugarInstalacion(), 
                                                inst.get_consumo(),
                                                inst.get_panelFV(),
                                                inst.get_bateria()
                                                );
        
        _dimAerogenerador = new DimAerogenerador(inst.get_aerogenerador(),
                                                inst.get_consumo(), 
                                                inst.get_lugarInstalacion(),
                                                consBD,
                                                inst.get_conductores()
                                                );
        
    
        _dimSistemaAcumulacion = new DimSistemaAcumulacion(inst.get_lugarInstalacion(),
                                                            inst.get_bateria(),
                                                            inst.get_consumo()
                                                            );

        
        // This reads numRamasParalelo and the annual DC/AC powers, so it runs after DimGeneradorFV
        // in the FV and mixed sequences.
        _dimReguladorFV = new DimReguladorFV(inst.get_panelFV(), 
                                            inst.get_consumo(), 
                                            inst.get_bateria(), 
                                            inst.get_inversor(), 
                                            inst.get_reguladorFV(),
                                            inst.get_tipoInstalacion()
                                            );
           
        
        
        // This reads potenciaCargasACAnual, which DimGeneradorFV sets in the FV sequence.
        _dimInversor = new DimInversor(
                            inst.get_consumo(), 
                            inst.get_inversor()
                            );
        
        _dimCableado = new DimCableado(inst.get_conductores());
    }
    
   /** a) determina las prestaciones del panel según las condiciones ambientales exigidos para el diseño
    * b) determina la inclinación y orientación óptimas del panel
    * c) calcula el número de paneles necesario para cubrir el consumo teniendo en cuenta su proporción con respecto
    *    al consumo del mes con peor cobertura del generador FV
    * d) calcula el tamaño de las baterías requeridas
    * e) determina las prestaciones del regulador
    * f) calcula la potencia máxima necesaria del inversor*/
    @Override
    public void dimensionar()
    {
        //dimensiona según el tipo de instalación que se haya seleccionado por parte del usuario.
        if(_tipoInstalacion.get_categoriaInstalacion().toString().equals(CategoriaInstalacion.FV.toString()))
            dimensionarFV();
        else if(_tipoInstalacion.get_categoriaInstalacion().equals(CategoriaInstalacion.EOL))
            dimensionarEol();
        else if(_tipoInstalacion.get_categoriaInstalacion().equals(CategoriaInstalacion.MIXTA))
            dimensionarMixta();
        else
            System.out.println("Fallo eleccion tipo instalacion");
        
    }    
    
    //se encarga de llamar a los procesos para dimensionar el sistema cuando la fuente permanente y autónoma es el Sol
    private void dimensionarFV()
    {
        //estimación del consumo de la instalación
        _estimacionConsumo.dimensionar();
        
        //cálculo del panel FV (y por consiguiente de la inclinación y orientación)
        _dimGeneradorFV.dimensionar();
        
        //cálculo de la acumulación
        _dimSistemaAcumulacion.dimensionar();

        //cálculo de datos del regulador
        _dimReguladorFV.dimensionar();
        
        //cálculo de la potencia del inversor
        _dimInversor.dimensionar();
        
        //Dimensionar cables
        _dimCableado.dimensionar();
    }//dimensionarFV()
    
    //se encarga de llamar a los procesos para dimensionar el sistema cuando la fuente permanente y autónoma es el aire
    private void dimensionarEol()
    {
        //estimación del consumo de la instalación del que se obtendrán datos para dimensionar
        _estimacionConsumo.dimensionar();
        
        //cálculo del aerogenerador
        _dimAerogenerador.dimensionar();
        
        //cálculo del sistema de acumulación
        _dimSistemaAcumulacion.dimensionar();

        //no se dimensiona el regulador
        
        //dimensionar el inversor
        _dimInversor.dimensionar();
        
        //Dimensionar cables
        _dimCableado.dimensionar(TEXTO_ACLARATORIO_EOL_MIXTA);
    }//dimensionarEol()

    //se encarga de llamar a los procesos para dimensionar el sistema cuando hay una combinación de componenetes FV y aerogeneradores como fuente
    private void dimensionarMixta()
    {
        float pesoEol = 0.5f;
        
        //estimación del consumo de la instalación
        _estimacionConsumo.dimensionar();
        
        //cálculo del panel FV para junio y 30 grados de inclinación, que fija el peso FV
        _dimGeneradorFV.dimensionar(6, 30);
        
        //el aerogenerador cubre la parte del consumo que no cubre el generador FV
        pesoEol = 1.0f - _panelFV.get_pesoFV();
        // The FV weight must be set first by dimensionar(6, 30), meaning June at the 30° index. An
        // FV weight of 0.8 leaves 0.2 for wind; a weight capped at 1 leaves 0.
        _dimAerogenerador.dimensionar(pesoEol);
        
        //cálculo del sistema de acumulación
        _dimSistemaAcumulacion.dimensionar();
        
        //cálculo de datos del regulador
        _dimReguladorFV.dimensionar();
        
        //cálculo de la potencia del inversor
        _dimInversor.dimensionar();
        
        //Dimensionar cables
        _dimCableado.dimensionar(TEXTO_ACLARATORIO_EOL_MIXTA);
    }//dimensionarMixta()
    
    public EstimacionConsumo get_estimacionConsumo()
    {
        return _estimacionConsumo;
    }
}//class Dimensionado
